// A back-gesture handler that receives the BackEvent.
package unnamed;

import android.window.BackEvent;

public interface OnBackStarted {
    void invoke(BackEvent backEvent);
}
