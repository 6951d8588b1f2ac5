// Minimal piece so the copied library code compiles: marker for observers of ResultInfo events.
package unnamed;

public interface BaseCallback {
}
