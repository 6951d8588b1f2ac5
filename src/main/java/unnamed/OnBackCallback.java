// Minimal piece so the copied library code compiles: a back-gesture handler that takes no arguments.
package unnamed;

public interface OnBackCallback {
    void invoke();
}
