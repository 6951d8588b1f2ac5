/*
 * Small shared helpers: linear interpolation, a colour with the other's alpha applied, and
 * logging of background failures.
 */
package unnamed;

import android.util.Log;

public final class AnimationUtils2 {
    private AnimationUtils2() {}

    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }

    /** Multiplies color's alpha by the alpha of alphaSource (0..255). */
    public static int resolveColor(int color, int alphaSource) {
        int alpha = (color >>> 24) * (alphaSource >>> 24) / 255;
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
