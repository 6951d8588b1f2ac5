// The registry each ActivityBase owns.
package unnamed;

public final class Registry {
}
