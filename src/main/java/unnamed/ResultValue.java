// Minimal piece so the copied library code compiles: the source that ResultInfo events come from.
package unnamed;

public interface ResultValue {
}
