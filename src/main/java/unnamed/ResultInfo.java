// Events a source reports, each leading to a DispatchState.
package unnamed;

public enum ResultInfo {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY;

    /** The state the source is in right after this event. */
    public DispatchState getTargetState() {
        switch (this) {
            case ON_CREATE:
            case ON_STOP:
                return DispatchState.CREATED;
            case ON_START:
            case ON_PAUSE:
                return DispatchState.STARTED;
            case ON_RESUME:
                return DispatchState.RESUMED;
            case ON_DESTROY:
                return DispatchState.DESTROYED;
            default:
                throw new IllegalArgumentException(this + " has no target state");
        }
    }
}
