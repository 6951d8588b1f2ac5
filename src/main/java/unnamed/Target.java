// Minimal piece so the copied library code compiles: the object an indicator animation reports as finished.
package unnamed;

public interface Target {
}
