// Base of HeaderScrollingBehavior with the measure and layout hooks it overrides.
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior {
    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(int unused) {
    }

    /** Returns false so the parent measures the child itself. */
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        return false;
    }

    public void onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}
