// Base of the progress indicator drawers.
package unnamed;

public abstract class IndicatorBase {
}
