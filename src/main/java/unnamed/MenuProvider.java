// Minimal piece so the copied library code compiles: an object a MenuHost adds menu items from.
package unnamed;

public interface MenuProvider {
}
