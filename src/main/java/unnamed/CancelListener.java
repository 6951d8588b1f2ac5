// Minimal piece so the merged library code compiles: notified when an operation is cancelled.
package unnamed;

public interface CancelListener {
    void onCancel();
}
