/*
 * Joins a text label and a number, e.g. concat(7, "Mã lỗi ") gives "Mã lỗi 7".
 */
package unnamed;

public final class StringUtil {
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
