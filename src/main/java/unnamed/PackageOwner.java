// A DeclarationContainer for top-level functions.
package unnamed;

public final class PackageOwner implements DeclarationContainer {
}
