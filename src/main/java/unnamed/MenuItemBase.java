// A library menu item, which is a platform MenuItem.
package unnamed;

import android.view.MenuItem;

public interface MenuItemBase extends MenuItem {
}
