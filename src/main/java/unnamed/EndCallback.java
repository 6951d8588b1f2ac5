// Told when an indicator animation has ended.
package unnamed;

public interface EndCallback {
    void onEnd(Target target);
}
