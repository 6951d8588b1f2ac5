// Minimal piece so the merged library code compiles: marker type for the licence API handed out by a provider.
package unnamed;

public interface LicenseApi {
}
