// The animation state of an indeterminate progress indicator.
package unnamed;

public class IndicatorView {
    public EndCallback callback;
    /** Reported to callback when the animation ends. */
    public Object target;
    /** Index of the current colour in spec.colors. */
    public int index;
    public Spec spec = new Spec();
    public boolean dirty;
    public boolean running;

    public void finish() {
        this.running = false;
    }

    public static class Spec {
        public int[] colors = new int[0];
    }
}
