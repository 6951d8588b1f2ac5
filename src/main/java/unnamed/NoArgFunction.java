// A function object called with no arguments.
package unnamed;

public interface NoArgFunction {
    Object invoke();
}
