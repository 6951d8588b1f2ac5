// A row view that shows one MenuItem2.
package unnamed;

public interface MenuItemView {
    void bind(MenuItem2 item);
}
