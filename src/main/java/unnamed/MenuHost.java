/*
 * Contract for registering and unregistering MenuProvider instances with a host that owns a menu.
 */
package unnamed;

public interface MenuHost {

    void addMenuProvider(MenuProvider provider);

    void removeMenuProvider(MenuProvider provider);
}
