/*
 * Holds a lock object. The no-argument constructor creates a new lock and builds a main-looper
 * Handler with a HandlerCallback bound to this instance. The other constructor adopts the caller's
 * lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class Singleton {
    public static Singleton instance;
    public final Object lock;

    public Singleton() {
        this.lock = new Object();
        new Handler(Looper.getMainLooper(), new HandlerCallback(0, this));
    }

    public Singleton(Object lock) {
        this.lock = lock;
    }
}
