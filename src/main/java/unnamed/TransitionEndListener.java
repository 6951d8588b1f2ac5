/*
 * Listens on a transition and, when it ends, detaches itself, hides one view and shows every view
 * in a list, so the swap happens once, after the animation.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class TransitionEndListener implements TransitionListener {

    public final View view;
    public final ArrayList views;

    public TransitionEndListener(View view, ArrayList views) {
        this.view = view;
        this.views = views;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        transition.removeListener(this);
        transition.addListener(this);
    }

    @Override
    public final void onTransitionCancel() {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        transition.removeListener(this);
        // List entries are cast to View, so each one must be a View.
        view.setVisibility(View.GONE);
        int n = views.size();
        for (int i = 0; i < n; i++) {
            ((View) views.get(i)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onTransitionPause() {
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }
}
