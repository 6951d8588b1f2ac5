// Stores the view model store owner of a view tree on its root view.
package unnamed;

import android.view.View;

public final class ViewTreeViewModelStore {
    private ViewTreeViewModelStore() {
    }

    public static void set(View view, Object owner) {
        view.setTag(androidx.lifecycle.viewmodel.R.id.view_tree_view_model_store_owner, owner);
    }
}
