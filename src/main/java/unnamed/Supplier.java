// Minimal piece so the merged library code compiles: a source of one value.
package unnamed;

public interface Supplier {
    Object get();
}
