/*
 * Adjusts an edit field's accessibility importance when touch exploration is turned on or off.
 * Equality and hash code go through the wrapped holder, so two listeners around equal holders
 * compare as equal.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final HolderWrapper holder;

    public TouchExplorationListener(HolderWrapper holderWrapper) {
        this.holder = holderWrapper;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchExplorationListener)) {
            return false;
        }
        return this.holder.equals(((TouchExplorationListener) obj).holder);
    }

    @Override
    public final int hashCode() {
        return this.holder.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        EditFieldHolder editFieldHolder = (EditFieldHolder) this.holder.target;
        TextView textView = editFieldHolder.inputView;
        // Acts only when the input view exists and has input type 0. Touch exploration on sets
        // importance 2 (no), and off sets 1 (yes).
        if (textView != null && textView.getInputType() == 0) {
            View view = editFieldHolder.rootView;
            int i = z ? 2 : 1;
            WeakHashMap weakHashMap = ViewCompat.viewMap;
            view.setImportantForAccessibility(i);
        }
    }

}
