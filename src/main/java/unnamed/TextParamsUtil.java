/*
 * Static helpers that wrap platform builders: they create a PrecomputedText.Params builder from a
 * TextPaint, call build on one, and construct a TracingConfig builder.
 */
package unnamed;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.webkit.TracingConfig;

public abstract class TextParamsUtil {
    /**
     * PrecomputedText and TracingConfig exist only from API level 28, so callers need a version
     * check first.
     */
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void createTracingConfigBuilder() {
        new TracingConfig.Builder();
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
