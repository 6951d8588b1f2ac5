// Presents a library MenuBase as a platform Menu by delegation.
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

public class MenuWrapper implements Menu {
    public final Context context;
    /**
     * This object must also implement Menu at runtime, because target() casts it. Only close and
     * performShortcut call MenuBase's own methods.
     */
    public final MenuBase menu;

    public MenuWrapper(Context context, MenuBase menu) {
        this.context = context;
        this.menu = menu;
    }

    /** The wrapped library menu is also a platform Menu at runtime; platform calls go to it. */
    private Menu target() {
        // The cast throws ClassCastException if the menu does not also implement Menu, so every
        // platform-routed method fails for such a menu.
        return (Menu) menu;
    }

    private MenuItem wrap(MenuItem item) {
        // A new MenuItemWrapper is made on every call, so two lookups of the same item give
        // different objects. Items that are not MenuItemBase pass through unchanged, and so does
        // null, since instanceof is false for null.
        return item instanceof MenuItemBase ? new MenuItemWrapper(context, (MenuItemBase) item) : item;
    }

    /**
     * Items returned by each add overload go through wrap, so callers get platform items backed by
     * the library item.
     */
    @Override public MenuItem add(CharSequence title) { return wrap(target().add(title)); }
    @Override public MenuItem add(int titleRes) { return wrap(target().add(titleRes)); }
    @Override public MenuItem add(int groupId, int itemId, int order, CharSequence title) { return wrap(target().add(groupId, itemId, order, title)); }
    @Override public MenuItem add(int groupId, int itemId, int order, int titleRes) { return wrap(target().add(groupId, itemId, order, titleRes)); }
    /**
     * Submenus from every addSubMenu overload are returned without wrapping.
     */
    @Override public SubMenu addSubMenu(CharSequence title) { return target().addSubMenu(title); }
    @Override public SubMenu addSubMenu(int titleRes) { return target().addSubMenu(titleRes); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) { return target().addSubMenu(groupId, itemId, order, title); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) { return target().addSubMenu(groupId, itemId, order, titleRes); }
    @Override public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        return target().addIntentOptions(groupId, itemId, order, caller, specifics, intent, flags, outSpecificItems);
    }
    @Override public void removeItem(int id) { target().removeItem(id); }
    @Override public void removeGroup(int groupId) { target().removeGroup(groupId); }
    @Override public void clear() { target().clear(); }
    @Override public void setGroupCheckable(int group, boolean checkable, boolean exclusive) { target().setGroupCheckable(group, checkable, exclusive); }
    @Override public void setGroupVisible(int group, boolean visible) { target().setGroupVisible(group, visible); }
    @Override public void setGroupEnabled(int group, boolean enabled) { target().setGroupEnabled(group, enabled); }
    @Override public boolean hasVisibleItems() { return target().hasVisibleItems(); }
    /**
     * When findItem finds nothing, its null passes through wrap and comes back as null.
     */
    @Override public MenuItem findItem(int id) { return wrap(target().findItem(id)); }
    @Override public int size() { return target().size(); }
    @Override public MenuItem getItem(int index) { return wrap(target().getItem(index)); }
    /**
     * This goes to MenuBase.close(true), which only sets its closed flag, rather than to the
     * platform close.
     */
    @Override public void close() { menu.close(true); }
    /**
     * MenuBase.performShortcut returns false for any key, unless the runtime subclass overrides
     * it.
     */
    @Override public boolean performShortcut(int keyCode, KeyEvent event, int flags) { return menu.performShortcut(keyCode, event, flags); }
    @Override public boolean isShortcutKey(int keyCode, KeyEvent event) { return target().isShortcutKey(keyCode, event); }
    /**
     * Identifier actions go through the platform Menu, not MenuBase.performItemAction, so that
     * method's close handling is not applied here.
     */
    @Override public boolean performIdentifierAction(int id, int flags) { return target().performIdentifierAction(id, flags); }
    @Override public void setQwertyMode(boolean isQwerty) { target().setQwertyMode(isQwerty); }
}
