/*
 * Factory whose create returns a new ObjectImpl on each call.
 */
package unnamed;

public class Provider {
    public Descriptor create() {
        return new ObjectImpl();
    }
}
