// The root MenuBase a dialog menu is built from.
package unnamed;

public class MenuBuilder extends MenuBase {
}
