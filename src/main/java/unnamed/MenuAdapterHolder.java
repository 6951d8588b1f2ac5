// Presents a menu as a list through a lazily built MenuAdapter.
package unnamed;

import android.view.LayoutInflater;

public class MenuAdapterHolder {
    public MenuBase menu;
    public LayoutInflater inflater;
    public int itemLayout;
    public MenuAdapter adapter;
    public MenuCallback callback;

    /** Passes the close on to the callback, if one is set. */
    public void onCloseMenu(MenuBase menu, boolean allMenusAreClosing) {
        if (this.callback != null) {
            this.callback.onMenuClosed(menu, allMenusAreClosing);
        }
    }
}
