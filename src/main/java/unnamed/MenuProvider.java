// An object a MenuHost adds menu items from.
package unnamed;

public interface MenuProvider {
}
