// Something that handles a back press.
package unnamed;

public interface BackCallback {
    void handleBackInvoked();
}
