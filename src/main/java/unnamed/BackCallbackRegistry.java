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

    public void register(BackCallback callback, View view, boolean overlay) {
        if (this.callback != null) return;
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher == null) return;
        this.callback = this.createCallback(callback);
        // The overlay priority goes ahead of callbacks at the default priority.
        int priority = overlay ? OnBackInvokedDispatcher.PRIORITY_OVERLAY : OnBackInvokedDispatcher.PRIORITY_DEFAULT;
        dispatcher.registerOnBackInvokedCallback(priority, this.callback);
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
