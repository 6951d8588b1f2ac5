// Linear interpolation helper.
package unnamed;

public final class AnimationMath {
    private AnimationMath() {
    }

    /**
     * Gives start at fraction 0 and end at 1; for example lerp(10, 20, 0.25) is 10 + 0.25 × 10 =
     * 12.5.
     */
    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }
}
