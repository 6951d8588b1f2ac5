/*
 * Static pass-throughs to PopupWindow's overlap-anchor and window-layout-type getters and setters.
 * Each method makes exactly one call, forwarding its arguments and returning the result unchanged.
 */
package unnamed;

import android.widget.PopupWindow;

public abstract class PopupWindowApi23 {
    public static boolean getOverlapAnchor(PopupWindow window) {
        return window.getOverlapAnchor();
    }

    public static int getWindowLayoutType(PopupWindow window) {
        return window.getWindowLayoutType();
    }

    public static void setOverlapAnchor(PopupWindow window, boolean overlap) {
        window.setOverlapAnchor(overlap);
    }

    public static void setWindowLayoutType(PopupWindow window, int layoutType) {
        window.setWindowLayoutType(layoutType);
    }
}
