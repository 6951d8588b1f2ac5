// Minimal piece so the copied library code compiles: a host that releases an nv registry through b.
package unnamed;

public interface wu {
    void b(nv registry);
}
