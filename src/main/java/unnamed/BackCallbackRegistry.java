/*
 * Holds at most one platform back callback, registering it on the view's OnBackInvokedDispatcher
 * and unregistering it later; register is ignored while one is held.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackRegistry {
    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(BackCallback callback) {
        Objects.requireNonNull(callback);
        // Wraps the given callback in a BackCallbackWrapper of kind 1.
        return new BackCallbackWrapper(1, callback);
    }

    public void register(BackCallback callback, View view, boolean bl) {
        if (this.callback != null) return;
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher == null) return;
        this.callback = this.createCallback(callback);
        // 1000000 is the platform's overlay priority, ahead of callbacks at the default priority 0
        // used when bl is false.
        int n = (bl ? 1000000 : 0);
        dispatcher.registerOnBackInvokedCallback(n, this.callback);
    }

    public void unregister(View view) {
        OnBackInvokedDispatcher onBackInvokedDispatcher = view.findOnBackInvokedDispatcher();
        // Without a dispatcher nothing is unregistered and the stored callback stays set.
        if (onBackInvokedDispatcher == null) {
            return;
        }
        onBackInvokedDispatcher.unregisterOnBackInvokedCallback(this.callback);
        this.callback = null;
    }
}
