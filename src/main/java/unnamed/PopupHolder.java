// A popup with the handler and delayed runnable used by its touch listener.
package unnamed;

import android.os.Handler;
import android.widget.PopupWindow;

public class PopupHolder {
    public Runnable delayedRunnable;
    public Handler handler;
    public PopupWindow popup;
}
