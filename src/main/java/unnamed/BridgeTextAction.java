/*
 * Bridge requests with two texts, run on the UI thread: 0 greets the teacher the page detected
 * (family name first) in the status line, 1 saves the vnEdu username and password the page
 * signed in with, keeping the stored autofill and auto-login choices.
 */
package unnamed;

import android.widget.Toast;

import vn.belderia.vneduquicksign.WebAppInterface;

public final class BridgeTextAction implements Runnable {
    public final WebAppInterface bridge;
    public final String first;
    public final String second;
    public final int action;

    public BridgeTextAction(WebAppInterface bridge, String first, String second, int action) {
        this.bridge = bridge;
        this.first = first;
        this.second = second;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 0) {
            String name = ((second == null ? "" : second) + " " + (first == null ? "" : first)).trim();
            if (!name.isEmpty()) bridge.activity.statusMessage.setText("Xin chào thầy/cô " + name);
            return;
        }
        EmailCallback account = EmailCallback.getInstance(bridge.activity);
        account.save(first.trim(), second, account.isAutoFillEnabled(), account.isAutoLoginEnabled());
        Toast.makeText(bridge.activity, "Đã lưu tài khoản vnEdu trên máy.", Toast.LENGTH_SHORT).show();
    }
}
