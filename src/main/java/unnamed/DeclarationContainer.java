// The class or package that owns a function reference.
package unnamed;

public interface DeclarationContainer {
}
