/*
 * A bridge request run on the UI thread; kind 7 shows the page's message as a toast.
 */
package unnamed;

import android.widget.Toast;

import vn.belderia.vneduquicksign.WebAppInterface;

public final class UiTask implements Runnable {
    public final WebAppInterface bridge;
    public final int kind;
    public final String message;

    public UiTask(WebAppInterface bridge, int kind, String message) {
        this.bridge = bridge;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public void run() {
        if (kind == 7 && message != null) {
            Toast.makeText(bridge.activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
