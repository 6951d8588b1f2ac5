/*
 * The short pulse the bridge vibrates with on API 26 and above.
 */
package unnamed;

import android.os.VibrationEffect;

public final class VibrationEffects {
    public static VibrationEffect defaultEffect() {
        return VibrationEffect.createOneShot(80L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
