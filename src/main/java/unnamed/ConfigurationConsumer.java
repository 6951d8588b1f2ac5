// Minimal piece so the copied library code compiles: a listener a ConfigurationHost notifies of configuration changes.
package unnamed;

public interface ConfigurationConsumer {
}
