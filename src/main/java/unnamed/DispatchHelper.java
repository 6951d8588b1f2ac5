// Sends key events to an AppCompatDialog's platform dispatch.
package unnamed;

import android.view.KeyEvent;

public final class DispatchHelper implements KeyEventDispatcher {
    public final AppCompatDialog dialog;

    public DispatchHelper(AppCompatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean superDispatchKeyEvent(KeyEvent event) {
        return dialog.superDispatchKeyEvent(event);
    }
}
