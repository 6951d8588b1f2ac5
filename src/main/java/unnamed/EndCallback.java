// Minimal piece so the copied library code compiles: told when an indicator animation has ended.
package unnamed;

public interface EndCallback {
    void onEnd(Target target);
}
