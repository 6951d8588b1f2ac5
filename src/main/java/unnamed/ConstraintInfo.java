// Constraint data a ConstraintLayoutParams may carry.
package unnamed;

public final class ConstraintInfo {
}
