// Only the nested scrolling behavior type that HeaderScrollingBehavior checks for.
package unnamed;

public final class SearchBar {
    private SearchBar() {
    }

    public static class ScrollingViewBehavior extends HeaderScrollingBehavior {
        public ScrollingViewBehavior() {
        }
    }
}
