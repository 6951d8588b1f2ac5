// Minimal piece so the copied library code compiles: something that handles a back press.
package unnamed;

public interface BackCallback {
    void handleBackInvoked();
}
