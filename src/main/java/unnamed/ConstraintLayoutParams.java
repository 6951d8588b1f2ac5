/*
 * Layout params with an extra ConstraintInfo slot; each of the four constructors only forwards to
 * the matching ViewLayoutParams constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ConstraintLayoutParams
extends ViewLayoutParams {
    /**
     * No constructor sets this field, so it starts null.
     */
    public ConstraintInfo constraints;

    public ConstraintLayoutParams(int n, int n2) {
        super(n, n2);
    }

    public ConstraintLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ConstraintLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public ConstraintLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
