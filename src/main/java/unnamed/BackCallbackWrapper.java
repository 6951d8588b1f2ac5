// A platform back callback that hands the press to a BackCallback.
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackWrapper implements OnBackInvokedCallback {
    public final int kind;
    public final BackCallback callback;

    public BackCallbackWrapper(int kind, BackCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onBackInvoked() {
        callback.handleBackInvoked();
    }
}
