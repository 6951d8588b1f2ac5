// A back-gesture handler that takes no arguments.
package unnamed;

public interface OnBackCallback {
    void invoke();
}
