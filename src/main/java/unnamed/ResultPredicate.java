/*
 * Tests one MenuItem2 and reports whether it matches.
 */
package unnamed;

public interface ResultPredicate {
    boolean matches(MenuItem2 item);
}
