// The posted step that scrolls the list while an edge auto-scroll runs.
package unnamed;

import android.view.animation.AnimationUtils;

public final class ScrollRunnable implements Runnable {
    public final int kind;
    public final EdgeAutoScroller owner;

    public ScrollRunnable(int kind, EdgeAutoScroller owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        EdgeAutoScroller scroller = this.owner;
        // Clearing postedScroll elsewhere ends the loop at the next posted step, without
        // scrolling.
        if (!scroller.postedScroll) {
            return;
        }
        ScrollState state = scroller.state;
        long now = AnimationUtils.currentAnimationTimeMillis();
        if (scroller.animating) {
            // First step of a started scroll: restart the ramp from now.
            scroller.animating = false;
            state.startTime = now;
            state.lastTime = -1L;
            state.deltaTime = now;
            state.scrollDelta = 0.5f;
        }
        // The scroll is finished once a stop time is set and its ramp-down length has passed.
        boolean finished = state.lastTime > 0 && now > state.lastTime + state.elapsed;
        if (finished || !scroller.canScrollInDirection()) {
            scroller.postedScroll = false;
            return;
        }
        float value = state.computeVelocity(now);
        // The formula is 4v(1-v). Since v stays between 0 and 0.5 while scrolling, v=0.5 gives 1.0
        // and v=0.25 gives 0.75.
        float scale = -4.0f * value * value + 4.0f * value;
        // Distance scales with the time since the last step, so 16 ms at scale 1.0 moves 16*dy
        // pixels.
        long step = now - state.deltaTime;
        state.deltaTime = now;
        scroller.listView.scrollListBy((int) (step * scale * state.dy));
        // Reposting on the next animation frame keeps the loop going until a stop check above
        // returns.
        scroller.listView.postOnAnimation(this);
    }
}
