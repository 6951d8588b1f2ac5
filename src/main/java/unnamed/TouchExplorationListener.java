/*
 * Adjusts an edit field's accessibility importance when touch exploration is turned on or off.
 * Equality and hash code go through the wrapped holder, so two listeners around equal holders
 * compare as equal.
 */
package unnamed;

import android.text.InputType;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final HolderWrapper holder;

    public TouchExplorationListener(HolderWrapper holder) {
        this.holder = holder;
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
    public final void onTouchExplorationStateChanged(boolean enabled) {
        EditFieldHolder editFieldHolder = (EditFieldHolder) this.holder.target;
        TextView textView = editFieldHolder.inputView;
        // Acts only when the input view exists and has no input type. Touch exploration on sets
        // importance no, and off sets yes.
        if (textView != null && textView.getInputType() == InputType.TYPE_NULL) {
            View view = editFieldHolder.rootView;
            view.setImportantForAccessibility(enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

}
