// Told when a menu closes or a submenu is picked.
package unnamed;

public interface MenuCallback {
    void onMenuClosed(MenuBase menu, boolean allMenusAreClosing);

    boolean onSubMenuSelected(MenuBase subMenu);
}
