// Supplies an instance on demand.
package unnamed;

public interface Provider2 {
    Object get();
}
