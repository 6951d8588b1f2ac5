/*
 * Draws one progress segment on a horizontal track centred on x = 0. drawIndicator clamps the
 * start and end fractions, maps them into the last progressOffset share of the track, adds small
 * gaps near the ends and converts the result to pixels. It then draws either a stroked line or,
 * when the segment is too short, a single rounded block. drawRoundedSegment draws that block,
 * optionally clipped to a second block, inside a save/restore pair.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public final class ProgressIndicatorDrawer extends IndicatorBase {

    public boolean rounded;
    public float radius;
    public float strokeWidth;
    public float length;
    public float progressOffset;

    public final void drawIndicator(Canvas canvas, Paint paint, float startFraction, float endFraction, int color, int trackLength, int trackWidth) {
        startFraction = KeyEventHelper.clamp(startFraction, 0.0F, 1.0F);
        endFraction = KeyEventHelper.clamp(endFraction, 0.0F, 1.0F);
        float startAdjusted = AnimationUtils2.lerp(1.0F - progressOffset, 1.0F, startFraction);
        float endAdjusted = AnimationUtils2.lerp(1.0F - progressOffset, 1.0F, endFraction);
        // The gap ramps from 0 to trackLength as startAdjusted goes from 0 to 0.01; for example,
        // 0.005 with trackLength 20 gives 10. The end gap below uses trackWidth in the same way
        // near 0.99..1.
        int startGap = (int) (KeyEventHelper.clamp(startAdjusted, 0.0F, 0.01F) * trackLength / 0.01F);
        int endGap = (int) ((1.0F - KeyEventHelper.clamp(endAdjusted, 0.99F, 1.0F)) * trackWidth / 0.01F);
        float totalLength = this.length;
        int start = (int) (startAdjusted * totalLength + startGap);
        int end = (int) (endAdjusted * totalLength - endGap);
        // Subtracting half the length centres the track, so x runs from -length/2 to length/2.
        float offsetX = -totalLength / 2.0F;
        float startCenter,
                endCenter,
                diameter,
                endCenterF;
        // Nothing is drawn when the gaps push start past end.
        if (start <= end) {
            endCenterF = radius;
            // The centres are inset by radius so that the rounded ends stay within start..end.
            startCenter = (float) start + endCenterF;
            endCenter = (float) end - endCenterF;
            diameter = endCenterF * 2.0F;
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(strokeWidth);
            // When the inset centres meet or cross, the segment is shorter than its two ends, so a
            // block of width 2*radius is drawn at the start centre and clipped to a same-size
            // block at the end centre, leaving only their overlap.
            if (startCenter >= endCenter) {
                drawRoundedSegment(canvas, paint, new PointF(startCenter + offsetX, 0.0F), new PointF(endCenter + offsetX, 0.0F), diameter, strokeWidth);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(rounded ? Paint.Cap.ROUND : Paint.Cap.BUTT);
                float startX = startCenter + offsetX;
                float endX = endCenter + offsetX;
                canvas.drawLine(startX, 0.0F, endX, 0.0F, paint);
                // With butt caps and a non-zero radius, a filled rounded block is added at each
                // end that does not sit at a track edge.
                if (!rounded && radius > 0.0F) {
                    paint.setStyle(Paint.Style.FILL);
                    if (startCenter > 0.0F) {
                        drawRoundedSegment(canvas, paint, new PointF(startX, 0.0F), null, diameter, strokeWidth);
                    }
                    if (endCenter < this.length) {
                        drawRoundedSegment(canvas, paint, new PointF(endX, 0.0F), null, diameter, strokeWidth);
                    }
                }
            }
        }
    }

    public final void drawRoundedSegment(Canvas canvas, Paint paint, PointF center, PointF invertClipCenter, float width, float height) {
        // Height is capped at strokeWidth and the corner radius scales with it; for example,
        // radius 4, stroke 8 and height 4 give a corner of 2, further limited to half the width.
        height = Math.min(height, this.strokeWidth);
        float cornerRadius = radius * height / strokeWidth;
        float halfWidth = width / 2.0f;
        float cr = Math.min(halfWidth, cornerRadius);
        RectF rect = new RectF(-width / 2.0f, -height / 2.0f, halfWidth, height / 2.0f);
        paint.setStyle(Paint.Style.FILL);
        // save/restore undoes the clip and both translations, so later draws are unaffected.
        canvas.save();
        // Clip the round rect from another shape if necessary.
        if (invertClipCenter != null) {
            // The clip is built around the other centre and that translation is undone, yet the
            // clip stays in place for the draw at center.
            canvas.translate(invertClipCenter.x, invertClipCenter.y);
            Path invertRegionPath = new Path();
            invertRegionPath.addRoundRect(rect, cr, cr, Path.Direction.CCW);
            canvas.clipPath(invertRegionPath);
            canvas.translate(-invertClipCenter.x, -invertClipCenter.y);
        }
        // Draw the round rect.
        canvas.translate(center.x, center.y);
        canvas.drawRoundRect(rect, cr, cr, paint);
        canvas.restore();
    }

    public final void drawIndicatorAtSize(Canvas canvas, Paint paint, float startFraction, float endFraction, int themeColor, int defaultColor, int trackSize) {
        int color = AnimationUtils2.resolveColor(themeColor, defaultColor);
        // The same trackSize is passed as both trackLength and trackWidth, so both end gaps ramp
        // to the same size.
        drawIndicator(canvas, paint, startFraction, endFraction, color, trackSize, trackSize);
    }
}
