/*
 * One listener class serves two roles, chosen by type. Type 1, at animation end, finishes the
 * owner and then passes the owner's target to its callback if one is set. Type 0, on each repeat,
 * moves the owner to the next colour and marks it dirty. Other types only call the super method.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IndicatorAnimatorListener extends AnimatorListenerAdapter {
    public final int type;
    public final IndicatorView owner;

    public IndicatorAnimatorListener(IndicatorView owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.type) {
            case 1: {
                super.onAnimationEnd(animation);
                IndicatorView owner = this.owner;
                owner.finish();
                EndCallback callback = owner.callback;
                if (callback != null) {
                    callback.onEnd((Target) owner.target);
                }
                break;
            }
            default: {
                super.onAnimationEnd(animation);
                break;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (this.type) {
            case 0: {
                super.onAnimationRepeat(animation);
                IndicatorView owner = this.owner;
                // The index wraps around the colour array, for example index 2 of 3 colours
                // becomes 0.
                owner.index = (owner.index + 1) % owner.spec.colors.length;
                owner.dirty = true;
                break;
            }
            default: {
                super.onAnimationRepeat(animation);
                break;
            }
        }
    }
}
