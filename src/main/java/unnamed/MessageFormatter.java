/*
 * Joins a message's fixed parts around an inserted value.
 */
package unnamed;

public final class MessageFormatter {
    public static String concat(String before, String value, String after) {
        return before + value + after;
    }
}
