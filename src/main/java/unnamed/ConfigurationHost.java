/*
 * Contract for adding and removing ConfigurationConsumer listeners on a host that reports
 * configuration changes.
 */
package unnamed;

public interface ConfigurationHost {

    void addOnConfigurationChangedListener(ConfigurationConsumer listener);

    void removeOnConfigurationChangedListener(ConfigurationConsumer listener);
}
