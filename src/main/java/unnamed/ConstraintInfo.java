// Minimal piece so the copied library code compiles: constraint data a ConstraintLayoutParams may carry.
package unnamed;

public final class ConstraintInfo {
}
