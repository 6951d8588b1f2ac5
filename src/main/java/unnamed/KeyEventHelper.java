// Small static helpers for argument checks, clamping and key dispatch.
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class KeyEventHelper {
    private KeyEventHelper() {}

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** Dispatches the event to the target's key callbacks, tracking it with the root view's dispatcher state. */
    public static boolean dispatchKeyEvent(Object dispatcher, View root, Object target, KeyEvent event) {
        if (dispatcher == null || !(target instanceof KeyEvent.Callback)) {
            return false;
        }
        KeyEvent.DispatcherState state = root != null ? root.getKeyDispatcherState() : null;
        return event.dispatch((KeyEvent.Callback) target, state, target);
    }
}
