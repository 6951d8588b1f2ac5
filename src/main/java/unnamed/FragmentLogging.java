// Decides whether fragment debug logging is on for a level.
package unnamed;

import android.util.Log;

public final class FragmentLogging {
    private FragmentLogging() {}

    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
