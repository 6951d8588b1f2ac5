// Minimal piece so the copied library code compiles: a DeclarationContainer for top-level functions.
package unnamed;

public final class PackageOwner implements DeclarationContainer {
}
