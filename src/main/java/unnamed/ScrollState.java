// Ramp-up/ramp-down timing and target speeds of an edge auto-scroll.
package unnamed;

public final class ScrollState {
    public long startTime;
    /** Time the stop was requested, or -1 while still scrolling. */
    public long lastTime;
    /** Time of the last computed scroll step. */
    public long deltaTime;
    public int rampUpTime;
    public int duration;
    /** Ramp-down length actually used after a stop, at most duration. */
    public int elapsed;
    /** Ramp value at the moment of the stop. */
    public float scrollDelta;
    public float dx;
    public float dy;

    /** Returns the ramp value at time: rising to 0.5 over rampUpTime, then falling to 0 over elapsed after a stop. */
    public float computeVelocity(long time) {
        if (time < startTime) {
            return 0.0f;
        }
        if (lastTime < 0 || time < lastTime) {
            return 0.5f * EdgeAutoScroller.clamp((time - startTime) / (float) rampUpTime, 0.0f, 1.0f);
        }
        float stopFraction = elapsed == 0 ? 1.0f : EdgeAutoScroller.clamp((time - lastTime) / (float) elapsed, 0.0f, 1.0f);
        return (1.0f - scrollDelta) + scrollDelta * stopFraction;
    }
}
