// Minimal piece so the copied library code compiles: base of the progress indicator drawers.
package unnamed;

public abstract class IndicatorBase {
}
