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

public final class ZoomInAnimator extends ViewAnimationBase {
    public final float scaleWidthPx;
    public final float scaleHeightPx;

    public ZoomInAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        // Dimensions come back in pixels, scaled for the device's density.
        this.scaleWidthPx = resources.getDimension(2131099822);
        this.scaleHeightPx = resources.getDimension(2131099823);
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

    public final void applyProgress(float f) {
        float interpolation = this.interpolator.getInterpolation(f);
        float width = this.view.getWidth();
        float height = this.view.getHeight();
        // Before layout the size is zero, and dividing by it would give infinite scales.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // For example, 20 px on a 400 px wide view gives 0.05, so at full progress scaleX is 0.95.
        float f2 = this.scaleWidthPx / width;
        float f3 = this.scaleHeightPx / height;
        float a = AnimationMath.lerp(0.0f, f2, interpolation);
        float a2 = AnimationMath.lerp(0.0f, f3, interpolation);
        float f4 = 1.0f - a;
        float f5 = 1.0f - a2;
        this.view.setScaleX(f4);
        // The pivot is on the bottom edge, so the bottom stays in place while the top moves down.
        this.view.setPivotY(height);
        this.view.setScaleY(f5);
        View view = this.view;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                // Counter-scale children so their content is not squashed vertically
                childAt.setPivotY(-childAt.getTop());
                // The parent applies f5 on top of this, so the net vertical scale is f4; with f4
                // 0.95 and f5 0.9 a child gets about 1.056. A zero f5 would divide by zero, so
                // that case keeps 1.
                childAt.setScaleY(f5 != 0.0f ? f4 / f5 : 1.0f);
            }
        }
    }
}
