/*
 * Forwards an event to its observer, and afterwards records the event's target state, even when
 * that is higher than the state before the call.
 */
package unnamed;

public final class StateDispatcher {

    public ResultListener observer;
    public DispatchState state;

    public final void dispatchEvent(ResultValue event, ResultInfo info) {
        DispatchState target = info.getTargetState();
        DispatchState current = this.state;
        // Hold the lower of the two states while the observer is notified
        this.state = target.compareTo(current) < 0 ? target : current;
        observer.onStateChanged(event, info);
        // Set only after the observer returns, so the observer still sees the lower state.
        this.state = target;
    }
}
