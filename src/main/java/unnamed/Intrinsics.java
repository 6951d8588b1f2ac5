// Null checks that name the offending parameter or expression.
package unnamed;

public final class Intrinsics {
    private Intrinsics() {
    }

    /** Checks a parameter, naming it in the exception when it is null. */
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    /** Checks the result of an expression, naming the expression in the exception when it is null. */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
