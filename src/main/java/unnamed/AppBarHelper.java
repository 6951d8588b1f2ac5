// Public-API versions of AppBarLayout helpers that are package-private in Material.
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

public final class AppBarHelper {
    private AppBarHelper() {
    }

    /** Returns the first AppBarLayout among the dependencies, or null. */
    public static AppBarLayout findFirstDependency(List views) {
        for (int i = 0, count = views.size(); i < count; i++) {
            Object view = views.get(i);
            if (view instanceof AppBarLayout) {
                return (AppBarLayout) view;
            }
        }
        return null;
    }

    /** Returns the range the quick-return children at the bottom of the bar can scroll down before nested scrolling. */
    public static int getDownNestedPreScrollRange(AppBarLayout appBar) {
        int range = 0;
        for (int i = appBar.getChildCount() - 1; i >= 0; i--) {
            View child = appBar.getChildAt(i);
            AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) child.getLayoutParams();
            int childHeight = child.getMeasuredHeight();
            int flags = lp.getScrollFlags();
            if ((flags & 5) == 5) {
                // SCROLL | ENTER_ALWAYS: the child returns as soon as scrolling down starts.
                int childRange = lp.topMargin + lp.bottomMargin;
                if ((flags & AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED) != 0) {
                    childRange += ViewCompat.getMinimumHeight(child);
                } else if ((flags & AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED) != 0) {
                    childRange += childHeight - ViewCompat.getMinimumHeight(child);
                } else {
                    childRange += childHeight;
                }
                if (i == 0 && child.getFitsSystemWindows()) {
                    childRange = Math.min(childRange, childHeight - getTopInset(appBar));
                }
                range += childRange;
            } else if (range > 0) {
                break;
            }
        }
        return Math.max(0, range);
    }

    private static int getTopInset(AppBarLayout appBar) {
        if (!appBar.getFitsSystemWindows()) {
            return 0;
        }
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(appBar);
        return insets != null ? insets.getSystemWindowInsetTop() : 0;
    }
}
