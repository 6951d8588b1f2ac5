// A listener a ConfigurationHost notifies of configuration changes.
package unnamed;

public interface ConfigurationConsumer {
}
