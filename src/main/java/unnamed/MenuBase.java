// A library menu with its visible and overflow item lists.
package unnamed;

import android.view.KeyEvent;
import android.view.Menu;

import java.util.ArrayList;

public class MenuBase {
    /** Item whose action view is currently expanded, or null. */
    public MenuItem2 expandedItem;
    public final ArrayList<MenuItem2> visibleItems = new ArrayList<>();
    public final ArrayList<MenuItem2> overflowItems = new ArrayList<>();
    public boolean groupDividerEnabled;
    public boolean closed;

    /** Lists are kept up to date as items change, so there is nothing to rebuild here. */
    public void refreshItemLists() {
    }

    public ArrayList<MenuItem2> getVisibleItems() {
        return visibleItems;
    }

    public boolean isGroupDividerEnabled() {
        return groupDividerEnabled;
    }

    /** A non-null item counts as handled; the menu closes unless flag 1 (no close) is set. */
    public boolean performItemAction(MenuItem2 item, Object presenter, int flags) {
        if (item == null) return false;
        if ((flags & Menu.FLAG_PERFORM_NO_CLOSE) == 0) close(true);
        return true;
    }

    public void close(boolean allMenusAreClosing) {
        this.closed = true;
    }

    /** This menu defines no shortcuts, so no key is handled. */
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        return false;
    }
}
