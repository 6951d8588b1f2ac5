// Minimal piece so the copied library code compiles: the registry each ActivityBase owns.
package unnamed;

public final class Registry {
}
