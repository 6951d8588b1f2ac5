/*
 * Checks each touch against the dialog's content view and, when the touch lands outside it, hands
 * a copy of the event to the dialog's own touch handling. Touches inside return false and go on
 * unhandled. On platforms before API 28 the copy is rewritten as a press beyond the window edge.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener that forwards touches landing outside the dialog's content area to the dialog.
 */
public final class DialogOutsideTouchListener implements View.OnTouchListener {
  public final Dialog dialog;
  public final int left;
  public final int top;
  /**
   * Window touch slop scaled for the dialog's display density. The pre-API-28 path places the
   * event one pixel beyond it.
   */
  public final int touchSlop;

  public DialogOutsideTouchListener(Dialog dialog, Rect rootRect) {
    this.dialog = dialog;
    this.left = rootRect.left;
    this.top = rootRect.top;
    this.touchSlop =
        ViewConfiguration.get(dialog.getContext())
            .getScaledWindowTouchSlop();
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    View child = view.findViewById(android.R.id.content);

    // Content bounds in the touched view's coordinates. For example, a root offset of (20, 40) and
    // a 300x200 content view at (0, 0) give (20, 40, 320, 240), so a touch at (10, 50) counts as
    // outside.
    final RectF childRect =
        new RectF(
            child.getLeft() + left,
            child.getTop() + top,
            child.getLeft() + left + child.getWidth(),
            child.getTop() + top + child.getHeight());

    if (childRect.contains(motionEvent.getX(), motionEvent.getY())) {
      return false;
    }

    MotionEvent eventToDispatch = MotionEvent.obtain(motionEvent);

    // An ACTION_UP outside the content is passed on as ACTION_OUTSIDE.
    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
      eventToDispatch.setAction(MotionEvent.ACTION_OUTSIDE);
    }

    // Before API 28 the event is sent as an ACTION_DOWN placed beyond the window's touch slop.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      eventToDispatch.setAction(MotionEvent.ACTION_DOWN);
      eventToDispatch.setLocation(-touchSlop - 1, -touchSlop - 1);
    }

    view.performClick();

    return dialog.onTouchEvent(eventToDispatch);
  }
}
