// Kind 1 is a fast-out-slow-in curve, other kinds are linear.
package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class PresetInterpolator implements Interpolator {
    public final int kind;
    public final Interpolator curve;

    public PresetInterpolator(int kind) {
        this.kind = kind;
        // The curve runs from (0,0) to (1,1) through control points (0.4,0) and (0.2,1). Any kind
        // other than 1 leaves curve null.
        this.curve = kind == 1 ? new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f) : null;
    }

    @Override
    public float getInterpolation(float input) {
        // With no curve the input is returned unchanged, so 0.3 maps to 0.3.
        return curve != null ? curve.getInterpolation(input) : input;
    }
}
