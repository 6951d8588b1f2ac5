/*
 * A runtime-retained annotation that carries a ResultInfo, so it can be read through reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface OnLifecycle {
    ResultInfo value();
}
