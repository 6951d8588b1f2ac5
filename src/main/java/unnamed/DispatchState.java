// Minimal piece so the copied library code compiles: ordered states an observed source moves through.
package unnamed;

public enum DispatchState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
