// A platform back callback that forwards each step to its handler.
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

/**
 * Each of the four platform back steps goes unchanged to its own handler, so all predictive-back
 * behaviour lives in those handlers.
 */
public final class BackCallbackImpl implements OnBackAnimationCallback {
    public final OnBackStarted onBackStarted;
    public final OnBackStarted onBackProgressed;
    public final OnBackCallback onBackInvoked;
    public final OnBackCallback onBackCancelled;

    /**
     * None of the handlers is checked for null, so a null handler fails with a
     * NullPointerException once its event arrives.
     */
    public BackCallbackImpl(OnBackStarted onBackStarted, OnBackStarted onBackProgressed, OnBackCallback onBackInvoked, OnBackCallback onBackCancelled) {
        this.onBackStarted = onBackStarted;
        this.onBackProgressed = onBackProgressed;
        this.onBackInvoked = onBackInvoked;
        this.onBackCancelled = onBackCancelled;
    }

    @Override
    public void onBackStarted(BackEvent backEvent) {
        // The BackEvent is passed through as it came, with its progress and swipe edge untouched.
        onBackStarted.invoke(backEvent);
    }

    @Override
    public void onBackProgressed(BackEvent backEvent) {
        onBackProgressed.invoke(backEvent);
    }

    @Override
    public void onBackInvoked() {
        onBackInvoked.invoke();
    }

    @Override
    public void onBackCancelled() {
        onBackCancelled.invoke();
    }
}
