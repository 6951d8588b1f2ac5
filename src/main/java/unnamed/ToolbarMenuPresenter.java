// Reads a Toolbar's expanded item through its public API.
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarMenuPresenter {
    /** Null when the toolbar has no expanded action view. */
    public final ExpandableMenuItem expandedItem;

    public ToolbarMenuPresenter(Toolbar toolbar) {
        this.expandedItem = toolbar.hasExpandedActionView() ? new ExpandableMenuItem(toolbar) : null;
    }
}
