// Stores the lifecycle owner of a view tree on its root view.
package unnamed;

import android.view.View;

public final class ViewTreeLifecycle {
    private ViewTreeLifecycle() {
    }

    public static void set(View view, Object owner) {
        view.setTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner, owner);
    }
}
