// The Toolbar item whose action view is expanded.
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ExpandableMenuItem {
    public final Toolbar toolbar;

    public ExpandableMenuItem(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * Returns false without touching the toolbar when nothing is expanded, and returns true after
     * collapsing an expanded action view.
     */
    public boolean collapseActionView() {
        if (!toolbar.hasExpandedActionView()) {
            return false;
        }
        toolbar.collapseActionView();
        return true;
    }
}
