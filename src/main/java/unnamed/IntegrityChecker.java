/*
 * Refuses to run in a modified app or an unsafe environment: a debuggable build flag or an su
 * binary on one of the usual paths fails the check.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

public final class IntegrityChecker {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su"};

    public static boolean isTrusted(Context context) {
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) return false;
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return false;
        }
        return true;
    }
}
