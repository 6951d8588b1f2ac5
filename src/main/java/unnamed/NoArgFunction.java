// Minimal piece so the copied library code compiles: a function object called with no arguments.
package unnamed;

public interface NoArgFunction {
    Object invoke();
}
