// A pool that keeps at most maxPoolSize objects.
package unnamed;

public class BoundedPool {
    public final Object[] pool;
    public int poolSize;

    public BoundedPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
    }
}
