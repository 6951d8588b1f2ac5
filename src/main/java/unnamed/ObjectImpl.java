// A Descriptor with one Random per thread.
package unnamed;

import java.util.Random;

public final class ObjectImpl extends Descriptor {
    /**
     * Each thread gets its own Random, built on its first getRandom call, so no Random is shared
     * between threads.
     */
    public final ThreadLocal threadRandom = new ThreadLocal() {
        @Override
        protected Object initialValue() {
            return new Random();
        }
    };

    @Override
    public Random getRandom() {
        return (Random) threadRandom.get();
    }
}
