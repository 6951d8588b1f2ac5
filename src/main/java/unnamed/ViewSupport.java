// Minimal piece so the copied library code compiles: holds the shared per-view animator map.
package unnamed;

import java.util.WeakHashMap;

public final class ViewSupport {
    /** Animators keyed weakly by view. */
    public static final WeakHashMap animatorMap = new WeakHashMap();

    private ViewSupport() {
    }
}
