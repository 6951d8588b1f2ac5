// Minimal piece so the copied library code compiles: the registry handed back to a wu host.
package unnamed;

public interface nv {
}
