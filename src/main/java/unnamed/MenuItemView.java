// Minimal piece so the copied library code compiles: a row view that shows one MenuItem2.
package unnamed;

public interface MenuItemView {
    void bind(MenuItem2 item);
}
