// Minimal piece so the copied library code compiles: an observer of a LiveData source.
package unnamed;

public interface DataObserver {
}
