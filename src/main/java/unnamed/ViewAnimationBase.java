// Base of helpers that animate one view with a progress interpolator.
package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.PathInterpolator;

public abstract class ViewAnimationBase {
    public final View view;
    public final TimeInterpolator interpolator;

    public ViewAnimationBase(View view) {
        this.view = view;
        this.interpolator = new PathInterpolator(0.1f, 0.1f, 0.0f, 1.0f);
    }
}
