/*
 * Sizes and places a scrolling child under an AppBarLayout header inside a CoordinatorLayout.
 * onMeasureChild makes a match-parent or wrap-content child tall enough to fill the screen once
 * the header collapses. onLayoutChild puts the child's top at the header's bottom, applies insets
 * and gravity, and records the gap. getOverlapPixels then pulls the child up under the header in
 * proportion to how far the header has scrolled, capped by maxOffset.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import androidx.core.view.WindowInsetsCompat;


public abstract class HeaderScrollingBehavior extends ViewOffsetBehavior {

    /**
     * Both rects are reused on every layout pass so layout allocates nothing.
     */
    public final Rect childRect = new Rect();
    public final Rect outRect = new Rect();
    public int childOffset = 0;
    /**
     * Upper bound for the overlap pulled under the header; zero turns the overlap off.
     */
    public int maxOffset;

    public HeaderScrollingBehavior() {
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        int childLpHeight = child.getLayoutParams().height;
        // A fixed height returns false, so the parent measures the child normally.
        boolean changed = (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT);
        if (changed) {
            AppBarLayout header = AppBarHelper.findFirstDependency(parent.getDependencies(child));
            if (header != null) {
                int childSpecSize = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                if (childSpecSize > 0) {
                    // A header that fits system windows draws under the bars, so the top and
                    // bottom insets are added back to the available height.
                    if (header.getFitsSystemWindows()) {
                        WindowInsetsCompat lastWindowInsets = parent.getLastWindowInsets();
                        if (lastWindowInsets != null) {
                            int systemWindowInsetTop = lastWindowInsets.getSystemWindowInsetTop();
                            childSpecSize += lastWindowInsets.getSystemWindowInsetBottom() + systemWindowInsetTop;
                        }
                    }
                } else {
                    // When the spec gives no size, the parent's current height is used instead.
                    childSpecSize = parent.getHeight();
                }
                // Adding the scroll range lets the child grow by the amount the header can
                // collapse; for example, spec 1000, range 200 and header 300 give 900 in the
                // non-SearchBar branch.
                int height = childSpecSize + header.getTotalScrollRange();
                int headerHeight = header.getMeasuredHeight();
                int heightMeasureSpec;
                // A SearchBar behavior keeps the header height and translates the child up under
                // the header; other behaviors subtract the header height and reset any earlier
                // translation.
                if (this instanceof SearchBar.ScrollingViewBehavior) {
                    child.setTranslationY(-headerHeight);
                } else {
                    child.setTranslationY(0f);
                    height -= headerHeight;
                }

                // MATCH_PARENT measures to exactly this height, and WRAP_CONTENT to at most this
                // height.
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec, 0);
                // Returning true tells the parent the child is already measured.
                return true;
            }
        }

        return false;
    }

    @Override
    public final void onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        View header = AppBarHelper.findFirstDependency(parent.getDependencies(child));
        if (header != null) {
            CoordinatorLayoutParams lp = (CoordinatorLayoutParams) child.getLayoutParams();
            int childLeft = parent.getPaddingLeft() + lp.leftMargin;
            int childTop = header.getBottom() + lp.topMargin;
            int childRight = parent.getWidth() - parent.getPaddingRight() - lp.rightMargin;
            int parentHeight = parent.getHeight();
            // The bottom reaches a full parent height below the header's bottom, which matches the
            // taller height measured above.
            int childBottom = header.getBottom() + parentHeight - parent.getPaddingBottom() - lp.bottomMargin;
            Rect available = this.childRect;
            available.set(childLeft, childTop, childRight, childBottom);
            WindowInsetsCompat insets = parent.getLastWindowInsets();
            if (insets != null) {
                // Side insets apply only when the parent handles insets and the child does not,
                // which keeps the child clear of the side bars.
                if (parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
                    int left = available.left;
                    available.left = insets.getSystemWindowInsetLeft() + left;
                    available.right -= insets.getSystemWindowInsetRight();
                }
            }

            // Fall back to TOP | START when the child sets no gravity
            int gravity = lp.gravity;
            if (gravity == 0) {
                gravity = Gravity.TOP | Gravity.START;
            }

            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            Rect out = this.outRect;
            // Places the measured size inside the available rect and writes the result into
            // outRect.
            Gravity.apply(gravity, measuredWidth, measuredHeight, available, out, layoutDirection);
            int overlap = this.getOverlapPixels(header);
            // The overlap shifts the child up so that it slides under the header as the header
            // scrolls.
            child.layout(out.left, out.top - overlap, out.right, out.bottom - overlap);
            // Records the gap between the gravity-placed top and the header's bottom, taken before
            // the overlap shift.
            this.childOffset = out.top - header.getBottom();
        } else {
            // Without a header, the parent lays the child out normally and no offset is kept.
            parent.onLayoutChild(child, layoutDirection);
            this.childOffset = 0;
        }
    }

    public final int getOverlapPixels(View dependency) {

        if (maxOffset == 0) {
            return 0;
        }
        // A dependency that is not an AppBarLayout keeps factor 0 and gets no overlap.
        float factor = 0;
        if (dependency instanceof AppBarLayout) {
            AppBarLayout child = (AppBarLayout) dependency;
            int totalScrollRange = child.getTotalScrollRange();
            int preScrollDown = AppBarHelper.getDownNestedPreScrollRange(child);
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior();
            int offset;
            if (behavior instanceof AppBarLayout.Behavior) {
                offset = ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset();
            } else {
                offset = 0;
            }
            if (preScrollDown != 0 && totalScrollRange + offset <= preScrollDown) {
                // If we're in a pre-scroll down. Don't use the offset at all.
                factor = 0;
            } else {
                int availScrollRange = totalScrollRange - preScrollDown;
                // A zero available range would divide by zero, so factor stays 0.
                if (availScrollRange != 0) {
                    // Otherwise we use a normalized offset based on the available scroll range
                    factor = 1f + ((float) offset / (float) availScrollRange);
                }
            }
        }
        // For example, range 300 with no pre-scroll and an offset of -150 give factor 1 +
        // (-150/300) = 0.5, so a maxOffset of 40 yields 20; the clamp keeps any result within
        // 0..maxOffset.
        return KeyEventHelper.clamp((int) (factor * maxOffset), 0, maxOffset);
    }

    /**
     * The int argument is ignored, and the superclass always receives 0.
     */
    public HeaderScrollingBehavior(int i) {
        super(0);
    }
}
