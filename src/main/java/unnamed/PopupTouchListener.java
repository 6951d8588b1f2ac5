/*
 * Touch listener with two behaviors chosen by kind: kind 0 drives a delayed runnable from presses
 * inside a popup, and any other kind forwards events to a GestureDetector while the touched view
 * is checked.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

public final class PopupTouchListener implements View.OnTouchListener {
    public final int kind;
    /**
     * A PopupHolder for kind 0 and a GestureDetector otherwise; onTouch casts it according to
     * kind.
     */
    public final Object target;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.kind) {
            default: {
                // The touched view must implement Checkable; while it is unchecked the event is
                // not consumed.
                if (!((Checkable)v).isChecked()) return false;
                return ((GestureDetector)this.target).onTouchEvent(event);
            }
            case 0: 
        }
        PopupHolder popupHolder = (PopupHolder)this.target;
        Runnable runnable = popupHolder.delayedRunnable;
        Handler handler = popupHolder.handler;
        PopupWindow popupWindow = popupHolder.popup;
        int action = event.getAction();
        int x = (int)event.getX();
        int y = (int)event.getY();
        // A press inside the showing popup schedules the runnable; release cancels it
        if (action == MotionEvent.ACTION_DOWN && popupWindow != null && popupWindow.isShowing() && x >= 0 && x < popupWindow.getWidth() && y >= 0 && y < popupWindow.getHeight()) {
            // The 250 ms delay means only a press held that long reaches the runnable before
            // release removes it.
            handler.postDelayed(runnable, 250L);
            return false;
        }
        if (action != MotionEvent.ACTION_UP) return false;
        handler.removeCallbacks(runnable);
        // Kind 0 never consumes the event, so other touch handling on the view still runs.
        return false;
    }

    public PopupTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
