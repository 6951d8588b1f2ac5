/*
 * Supplies a PointF for an integer position. What a position means is left to implementers.
 */
package unnamed;

import android.graphics.PointF;

public interface PointProvider {
    PointF getPoint(int pos);
}
