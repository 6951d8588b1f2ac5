/*
 * Back goes back in the WebView's history when it can; otherwise this callback steps aside for
 * one press, so the dispatcher's default leaves the activity, and is enabled again at once.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import vn.belderia.vneduquicksign.MainActivity;

public final class MainBackPressedCallback extends OnBackPressedCallback {
    public final MainActivity activity;

    public MainBackPressedCallback(MainActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
            return;
        }
        setEnabled(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        setEnabled(true);
    }
}
