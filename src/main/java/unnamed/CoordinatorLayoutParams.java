// CoordinatorLayout layout params (gravity and margins).
package unnamed;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CoordinatorLayoutParams extends CoordinatorLayout.LayoutParams {
    public CoordinatorLayoutParams(int width, int height) {
        super(width, height);
    }
}
