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
        int n = event.getAction();
        int n2 = (int)event.getX();
        int n3 = (int)event.getY();
        // A press inside the showing popup schedules the runnable; release cancels it
        if (n == 0 && popupWindow != null && popupWindow.isShowing() && n2 >= 0 && n2 < popupWindow.getWidth() && n3 >= 0 && n3 < popupWindow.getHeight()) {
            // The 250 ms delay means only a press held that long reaches the runnable before
            // release removes it.
            handler.postDelayed(runnable, 250L);
            return false;
        }
        if (n != 1) return false;
        handler.removeCallbacks(runnable);
        // Kind 0 never consumes the event, so other touch handling on the view still runs.
        return false;
    }

    public PopupTouchListener(int n, Object object) {
        this.kind = n;
        this.target = object;
    }
}
