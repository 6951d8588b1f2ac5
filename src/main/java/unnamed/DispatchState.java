// Ordered states an observed source moves through.
package unnamed;

public enum DispatchState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
