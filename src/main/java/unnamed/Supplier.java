// A source of one value.
package unnamed;

public interface Supplier {
    Object get();
}
