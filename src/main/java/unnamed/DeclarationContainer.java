// Minimal piece so the copied library code compiles: the class or package that owns a function reference.
package unnamed;

public interface DeclarationContainer {
}
