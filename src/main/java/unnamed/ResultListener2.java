/*
 * Single-method callback that receives a MenuBase event.
 */
package unnamed;

public interface ResultListener2 {
    void onEvent(MenuBase event);
}
