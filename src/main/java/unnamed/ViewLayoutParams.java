// Margin layout params whose constructors only forward.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Each constructor passes its arguments straight to the matching MarginLayoutParams constructor
 * and adds no state of its own.
 */
public class ViewLayoutParams extends ViewGroup.MarginLayoutParams {
    public ViewLayoutParams(int width, int height) {
        super(width, height);
    }

    /**
     * Width, height and margins come from the layout attributes inflated in the given context.
     */
    public ViewLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ViewLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public ViewLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
