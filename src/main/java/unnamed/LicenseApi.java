// Marker type for the licence API handed out by a provider.
package unnamed;

public interface LicenseApi {
}
