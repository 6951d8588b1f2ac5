/*
 * Turns a finger held near an edge of a list into a scroll speed, and starts a posted scroll
 * runnable when the list can still move that way. onTouch computes a signed speed per axis with
 * computeScrollDelta, stores both in the shared ScrollState, and asks canScrollInDirection before
 * starting. postedScroll and animating mark a started scroll. Release or cancel calls
 * runAnimation, which records timing in the same state.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;


public final class EdgeAutoScroller implements View.OnTouchListener {

  public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
  public final ScrollableList listView;
  public final ScrollState state;
  public final AccelerateInterpolator interpolator;
  public boolean enabled;
  public final int mode;
  public ScrollRunnable scrollRunnable;
  public boolean animating;
  /**
   * Per-axis arrays, where index 0 is x and 1 is y. They hold the edge zone as a fraction of the
   * view size, a pixel cap on that zone, the speed per unit of list size, and the speed floor and
   * ceiling.
   */
  public final float[] edgeSize;
  public final float[] maxScroll;
  public final float[] acceleration;
  public final float[] minVelocity;
  public final float[] maxVelocity;
  public final int activationDelay;
  public boolean sawDown;
  public boolean postedScroll;
  public boolean hasPendingStart;
  public final ScrollableList listViewRef;

  public static float clamp(float value, float min, float max) {
    if (value > max) {
      return max;
    } else if (value < min) {
      return min;
    } else {
      return value;
    }
  }

  public EdgeAutoScroller(ScrollableList listView) {
    ScrollState scrollState = new ScrollState();
    scrollState.startTime = Long.MIN_VALUE;
    scrollState.lastTime = -1L;
    scrollState.deltaTime = 0L;
    this.state = scrollState;
    this.interpolator = new AccelerateInterpolator();
    this.edgeSize = new float[] {
      0.0f,
      0.0f
    };
    this.maxScroll = new float[] {
      Float.MAX_VALUE,
      Float.MAX_VALUE
    };
    this.acceleration = new float[] {
      0.0f,
      0.0f
    };
    this.minVelocity = new float[] {
      0.0f,
      0.0f
    };
    this.maxVelocity = new float[] {
      Float.MAX_VALUE,
      Float.MAX_VALUE
    };
    this.listView = listView;
    float dm = Resources.getSystem().getDisplayMetrics().density;
    // Speed limits are density-scaled and divided by 1000. At density 2.0 this gives a ceiling of
    // 3150 / 1000 = 3.15 and a floor of 630 / 1000 = 0.63.
    int maxXY = (int)(1575.0f * dm + 0.5f);
    this.maxVelocity[0] = maxXY / 1000.0f;
    this.maxVelocity[1] = maxXY / 1000.0f;
    int minXY = (int)(dm * 315.0f + 0.5f);
    this.minVelocity[0] = minXY / 1000.0f;
    this.minVelocity[1] = minXY / 1000.0f;
    this.mode = 1;
    this.maxScroll[0] = Float.MAX_VALUE;
    this.maxScroll[1] = Float.MAX_VALUE;
    this.edgeSize[0] = 0.2f;
    this.edgeSize[1] = 0.2f;
    this.acceleration[0] = 0.001f;
    this.acceleration[1] = 0.001f;
    this.activationDelay = TAP_TIMEOUT;
    this.state.rampUpTime = 500;
    this.state.duration = 500;
    this.listViewRef = listView;
  }

  /**
   * Returns how deep pos lies in an edge zone of width forwardEdge, from 1 at the edge down to 0
   * at the zone's inner border. For example, zone 200 and pos 50 give 1 - 50 / 200 = 0.75. A
   * zero-width zone gives 0, and a negative pos counts as full depth only while a scroll is
   * posted.
   */
  public final float computeEdgeScroll(float pos, float forwardEdge) {
    if (forwardEdge == 0.0f) {
      return 0.0f;
    }
    switch (this.mode) {
      case 0:
      case 1:
        if (pos < forwardEdge) {
          if (pos >= 0.0f) {
            return 1.0f - pos / forwardEdge;
          }
          if (postedScroll && mode == 1) {
            return 1.0f;
          }
        }
        break;
      case 2:
        if (pos < 0.0f) {
          return pos / (-forwardEdge);
        }
        break;
    }
    return 0.0f;
  }

  public final float computeScrollDelta(int forwardEdge, float index, float height, float offset) {
    float price2;
    float price3;
    // The zone is 20% of the view size, limited by maxScroll. Depth near the start pulls negative
    // and depth near the end pulls positive, so their difference carries the direction; with
    // height 1000 and y 950 it is 0.75 - 0 = 0.75.
    float price = clamp(edgeSize[forwardEdge] * height, 0.0f, maxScroll[forwardEdge]);
    float interpolator2 = computeEdgeScroll(index, price);
    float computeEdgeScroll = computeEdgeScroll(height - index, price) - interpolator2;
    if (computeEdgeScroll < 0.0f) {
      // The magnitude goes through the accelerating interpolator (x squared by default) with its
      // sign kept, so 0.75 becomes 0.5625.
      float price4 = -interpolator.getInterpolation(-computeEdgeScroll);
      price2 = price4;
      price3 = clamp(price2, -1.0f, 1.0f);
    } else if (computeEdgeScroll > 0.0f) {
      price3 = clamp(interpolator.getInterpolation(computeEdgeScroll), -1.0f, 1.0f);
    } else {
      price3 = 0.0f;
    }
    if (price3 == 0.0f) {
      return 0.0f;
    }
    float acceleration2 = acceleration[forwardEdge];
    float minVelocity2 = minVelocity[forwardEdge];
    float maxVelocity2 = maxVelocity[forwardEdge];
    // Speed scales with the list size, so 0.001 times a 1000-pixel list gives 0.5625 unchanged.
    // The floor of 0.63 then lifts it, meaning any nonzero depth yields at least the floor speed.
    float acceleration3 = acceleration2 * offset;
    if (price3 <= 0.0f) {
      return -clamp(acceleration3 * (-price3), minVelocity2, maxVelocity2);
    }
    return clamp(acceleration3 * price3, minVelocity2, maxVelocity2);
  }

  public final void runAnimation() {
    if (animating) {
      postedScroll = false;
      return;
    }
    long time = AnimationUtils.currentAnimationTimeMillis();
    int elapsed = (int) (time - state.startTime);
    int duration = state.duration;
    int value = 0;
    if (elapsed > duration) {
      value = duration;
    } else if (elapsed >= 0) {
      value = elapsed;
    }
    state.elapsed = value;
    state.scrollDelta = state.computeVelocity(time);
    state.lastTime = time;
  }

  public final boolean canScrollInDirection() {
    ScrollState scrollState = this.state;
    float dy = scrollState.dy;
    // Only the vertical speed matters. dy / |dy| is 1 or -1, while a zero dy gives NaN, which
    // casts to 0 and returns false.
    int dir = (int) (dy / Math.abs(dy));
    Math.abs(scrollState.dx);
    if (dir == 0) return false;
    ScrollableList view = this.listViewRef;
    int total = view.getCount();
    if (total == 0) return false;
    int childCount = view.getChildCount();
    int firstVisible = view.getFirstVisiblePosition();
    if (dir > 0) {
      // Forward is possible while items remain below the visible range or the last child still
      // extends past the bottom. Backward mirrors this at the top.
      if (firstVisible + childCount < total) {
        return true;
      }
      if (view.getChildAt(childCount - 1).getBottom() > view.getHeight()) {
        return true;
      }
    } else if (dir < 0) {
      if (firstVisible > 0) {
        return true;
      }
      if (view.getChildAt(0).getTop() < 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (!enabled) {
      return false;
    }
    switch (event.getActionMasked()) {
      // A down resets the gesture flags and falls through to the move handling, so the first touch
      // is evaluated like a move.
      case MotionEvent.ACTION_DOWN:
        sawDown = true;
        hasPendingStart = false;
        case MotionEvent.ACTION_MOVE:
            float dx = computeScrollDelta(0, event.getX(), v.getWidth(), listView.getWidth());
            float dy = computeScrollDelta(1, event.getY(), v.getHeight(), listView.getHeight());
            ScrollState scrollState = state;
            scrollState.dx = dx;
            scrollState.dy = dy;
            if (!postedScroll && canScrollInDirection()) {
                if (scrollRunnable == null) {
                    scrollRunnable = new ScrollRunnable(0, this);
                }
                postedScroll = true;
                animating = true;
                // Only the first start in a gesture waits activationDelay. Setting hasPendingStart
                // afterwards makes later starts in the same gesture run the runnable directly.
                if (hasPendingStart || this.activationDelay <= 0) {
                    scrollRunnable.run();
                } else {
                    listView.postOnAnimationDelayed(this.scrollRunnable, this.activationDelay);
                }
                hasPendingStart = true;
            }
            return false;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            runAnimation();
            return false;
        default:
      return false;
    }
  }
}
