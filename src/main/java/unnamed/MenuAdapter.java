/*
 * Adapts a menu's items for a list, using overflowItems when showAll is set and getVisibleItems
 * otherwise, while hiding the menu's expanded item. syncSelection records that item's position in
 * overflowItems as excludedIndex, and getItem and getCount shift positions and shrink the count
 * around it. notifyDataSetChanged re-runs syncSelection first, so the hidden slot follows the
 * current expanded item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuAdapter
extends BaseAdapter {
    public final boolean showAll;
    public final LayoutInflater inflater;
    public final MenuBase menu;
    public boolean forceShowIcons;
    public final int itemLayout;
    /**
     * -1 means no item is hidden.
     */
    public int excludedIndex = -1;

    public MenuAdapter(MenuBase menuBase, LayoutInflater layoutInflater, boolean bl, int n) {
        this.showAll = bl;
        this.inflater = layoutInflater;
        this.menu = menuBase;
        this.itemLayout = n;
        // Runs after the fields are assigned because it reads this.menu.
        this.syncSelection();
    }

    // Built by a MenuAdapterHolder from its own menu, inflater and row layout, listing every item.
    public MenuAdapter(MenuAdapterHolder menuAdapterHolder) {
        this(menuAdapterHolder.menu, menuAdapterHolder.inflater, true, menuAdapterHolder.itemLayout);
    }

    public final void syncSelection() {
        MenuBase menuBase = this.menu;
        MenuItem2 menuItem2 = menuBase.expandedItem;
        if (menuItem2 != null) {
            // refreshItemLists runs before overflowItems is read, as it does in getItem and
            // getCount.
            menuBase.refreshItemLists();
            ArrayList<MenuItem2> items = menuBase.overflowItems;
            int n = items.size();
            for (int i = 0; i < n; ++i) {
                if (items.get(i) != menuItem2) continue;
                this.excludedIndex = i;
                return;
            }
        }
        this.excludedIndex = -1;
    }

    @Override
    public final MenuItem2 getItem(int n) {
        ArrayList<MenuItem2> items;
        if (this.showAll) {
            this.menu.refreshItemLists();
            items = this.menu.overflowItems;
        } else {
            items = this.menu.getVisibleItems();
        }
        int n2 = this.excludedIndex;
        // Skip over the excluded item
        if (n2 >= 0 && n >= n2) {
            ++n;
        }
        return items.get(n);
    }

    @Override
    public final int getCount() {
        ArrayList<MenuItem2> items;
        if (this.showAll) {
            this.menu.refreshItemLists();
            items = this.menu.overflowItems;
        } else {
            items = this.menu.getVisibleItems();
        }
        if (this.excludedIndex < 0) {
            return items.size();
        }
        return items.size() - 1;
    }

    @Override
    public final long getItemId(int n) {
        // The id is simply the adapter position.
        return n;
    }

    @Override
    public final View getView(int n, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(this.itemLayout, viewGroup, false);
        }
        int groupId = this.getItem(n).groupId;
        int previous = n - 1;
        // The first row compares with its own group, so it never gets a divider.
        int previousGroupId = previous >= 0 ? this.getItem(previous).groupId : groupId;
        ListMenuItemView listMenuItemView = (ListMenuItemView)view;
        listMenuItemView.setGroupDividerEnabled(this.menu.isGroupDividerEnabled() && groupId != previousGroupId);
        MenuItemView itemView = (MenuItemView)view;
        if (this.forceShowIcons) {
            // Applied only when the flag is set; this method never passes false.
            listMenuItemView.setForceShowIcon(true);
        }
        // The view is cast to both ListMenuItemView and MenuItemView, so the item layout must
        // produce a view of both types.
        itemView.bind(this.getItem(n));
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        this.syncSelection();
        super.notifyDataSetChanged();
    }
}
