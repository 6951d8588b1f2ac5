/*
 * Maps animation progress to a curve stored as evenly spaced samples, clamping inputs outside 0 to
 * 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float width;

    @Override
    public final float getInterpolation(float f) {
        if (f >= 1.0f) {
            return 1.0f;
        }
        if (f <= 0.0f) {
            return 0.0f;
        }
        // Linear interpolation between the two nearest table entries
        int n = Math.min((int)((float)(this.values.length - 1) * f), this.values.length - 2);
        float f2 = this.width;
        float f3 = (f - (float)n * f2) / f2;
        float[] fArray = this.values;
        float f4 = fArray[n];
        return f4 + f3 * (fArray[n + 1] - f4);
    }

    public LookupInterpolator(float[] fArray) {
        this.values = fArray;
        // Spacing between samples; the table needs at least two entries.
        this.width = 1.0f / (float)(fArray.length - 1);
    }
}
