// A set of running animators that can be cancelled together.
package unnamed;

import android.animation.Animator;

import java.util.ArrayList;

public final class ActionModeHelper {
    public final ArrayList<Animator> animators = new ArrayList<>();

    public void cancel() {
        for (Animator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }
}
