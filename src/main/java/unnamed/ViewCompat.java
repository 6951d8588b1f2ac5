// Minimal piece so the copied library code compiles: holds the shared per-view map the copies touch before view calls.
package unnamed;

import java.util.WeakHashMap;

public final class ViewCompat {
    /** Per-view values keyed weakly by view; reading it only makes sure the class is initialised. */
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewCompat() {
    }
}
