// Null-safe equality.
package unnamed;

public final class ObjectUtil {
    private ObjectUtil() {
    }

    public static boolean areEqual(Object a, Object b) {
        // Two nulls are equal, and a null is never equal to a non-null value. Otherwise
        // a.equals(b) decides.
        return a == null ? b == null : a.equals(b);
    }
}
