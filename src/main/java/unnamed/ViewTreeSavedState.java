// Stores the saved state registry owner of a view tree on its root view.
package unnamed;

import android.view.View;

public final class ViewTreeSavedState {
    private ViewTreeSavedState() {
    }

    public static void set(View view, Object owner) {
        view.setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, owner);
    }
}
