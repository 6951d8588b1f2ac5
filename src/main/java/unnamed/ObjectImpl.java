// A Descriptor with one Random per thread.
package unnamed;

import java.util.Random;

public final class ObjectImpl extends Descriptor {
    public final ThreadLocal local = new ThreadLocal() {
        @Override
        protected Object initialValue() {
            return new Random();
        }
    };

    @Override
    public Random getRandom() {
        return (Random) local.get();
    }
}
