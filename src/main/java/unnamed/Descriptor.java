// A random source backed by a java.util.Random.
package unnamed;

import java.util.Random;

public abstract class Descriptor {
    public abstract Random getRandom();

    public int nextInt() {
        return getRandom().nextInt();
    }

    public int nextInt(int bound) {
        return getRandom().nextInt(bound);
    }
}
