/*
 * Shared single factory that bundles four back-gesture handlers, in the given order, into one
 * OnBackInvokedCallback built as a BackCallbackImpl.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackFactory {
    public static final BackCallbackFactory INSTANCE = new BackCallbackFactory();

    public final OnBackInvokedCallback createCallback(OnBackStarted onBackStarted, OnBackStarted onBackProgressed, OnBackCallback onBackInvoked, OnBackCallback onBackCancelled) {
        // Each argument is passed with its parameter name to Intrinsics.checkNotNullParameter
        // before the callback is built.
        Intrinsics.checkNotNullParameter(onBackStarted, "onBackStarted");
        Intrinsics.checkNotNullParameter(onBackProgressed, "onBackProgressed");
        Intrinsics.checkNotNullParameter(onBackInvoked, "onBackInvoked");
        Intrinsics.checkNotNullParameter(onBackCancelled, "onBackCancelled");
        return new BackCallbackImpl(onBackStarted, onBackProgressed, onBackInvoked, onBackCancelled);
    }
}
