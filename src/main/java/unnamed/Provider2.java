// Minimal piece so the merged library code compiles: supplies an instance on demand.
package unnamed;

public interface Provider2 {
    Object get();
}
