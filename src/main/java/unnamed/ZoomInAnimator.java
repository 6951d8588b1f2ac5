/*
 * Shrinks a view by fixed pixel amounts as progress rises, and builds an animator set that returns
 * it to full scale. applyProgress divides two dimension resources by the view's current size, so
 * the shrink is a set number of pixels whatever the view's size. The view shrinks toward its
 * bottom edge, and a ViewGroup's children are rescaled vertically so their net vertical scale
 * matches the parent's horizontal scale.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import vn.belderia.vneduquicksign.R;

public final class ZoomInAnimator extends ViewAnimationBase {
    public final float scaleWidthPx;
    public final float scaleHeightPx;

    public ZoomInAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        // Dimensions come back in pixels, scaled for the device's density.
        this.scaleWidthPx = resources.getDimension(R.dimen.qs_zoom_start_width);
        this.scaleHeightPx = resources.getDimension(R.dimen.qs_zoom_start_height);
    }

    public final AnimatorSet createAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(this.view, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(this.view, View.SCALE_Y, 1.0f));
        View view = this.view;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                // Children only get a Y animation, because applyProgress changes only their
                // vertical scale.
                animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i), View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setInterpolator(new PresetInterpolator(1));
        return animatorSet;
    }

    public final void applyProgress(float progress) {
        float interpolation = this.interpolator.getInterpolation(progress);
        float width = this.view.getWidth();
        float height = this.view.getHeight();
        // Before layout the size is zero, and dividing by it would give infinite scales.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // For example, 20 px on a 400 px wide view gives 0.05, so at full progress scaleX is 0.95.
        float maxScaleXDelta = this.scaleWidthPx / width;
        float maxScaleYDelta = this.scaleHeightPx / height;
        float scaleXDelta = AnimationMath.lerp(0.0f, maxScaleXDelta, interpolation);
        float scaleYDelta = AnimationMath.lerp(0.0f, maxScaleYDelta, interpolation);
        float scaleX = 1.0f - scaleXDelta;
        float scaleY = 1.0f - scaleYDelta;
        this.view.setScaleX(scaleX);
        // The pivot is on the bottom edge, so the bottom stays in place while the top moves down.
        this.view.setPivotY(height);
        this.view.setScaleY(scaleY);
        View view = this.view;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                // Counter-scale children so their content is not squashed vertically
                childAt.setPivotY(-childAt.getTop());
                // The parent applies scaleY on top of this, so the net vertical scale is scaleX;
                // with scaleX 0.95 and scaleY 0.9 a child gets about 1.056. A zero scaleY would
                // divide by zero, so that case keeps 1.
                childAt.setScaleY(scaleY != 0.0f ? scaleX / scaleY : 1.0f);
            }
        }
    }
}
