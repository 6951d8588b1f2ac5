// Callbacks for the stages of a Transition.
package unnamed;

public interface TransitionListener {
    void onTransitionStart(Transition transition);

    void onTransitionEnd(Transition transition);

    void onTransitionCancel();

    void onTransitionPause();

    void onTransitionResume(Transition transition);
}
