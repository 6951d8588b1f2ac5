/*
 * Exposed to page scripts as AndroidBridge. Methods marked @JavascriptInterface run on a WebView
 * background thread, so any UI work is posted through runOnUiThread as small Runnable objects.
 * Stored credentials and flags come from the EmailCallback singleton. Auto-login also depends on
 * the activity's MainWebViewClient.
 */
package vn.belderia.vneduquicksign;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.webkit.JavascriptInterface;

import unnamed.ActivityAction;
import unnamed.BridgeAction;
import unnamed.BridgeTextAction;
import unnamed.VibrationEffects;
import unnamed.UiTask;
import unnamed.EmailCallback;
import unnamed.MainWebViewClient;

public class WebAppInterface {
    public final MainActivity activity;
    public long lastActionTime = 0;

    public WebAppInterface(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Not annotated, so pages cannot reach it; only native code can read the stored username this
     * way.
     */
    public String getSavedUsername() {
        return EmailCallback.getInstance(activity).getUsername();
    }

    public String getSavedPassword() {
        return EmailCallback.getInstance(activity).getPassword();
    }

    @JavascriptInterface
    public boolean isAutoFillEnabled() {
        return EmailCallback.getInstance(activity).isAutoFillEnabled();
    }

    /**
     * Returns false while the client has autoLoginBlocked set, whatever the stored preference
     * says. onManualLoginClicked clears that block.
     */
    @JavascriptInterface
    public boolean isAutoLoginEnabled() {
        MainWebViewClient client = activity.webViewClient;

        if (client != null && client.autoLoginBlocked) {
            return false;
        }

        return EmailCallback.getInstance(activity).isAutoLoginEnabled();
    }

    @JavascriptInterface
    public void onManualLoginClicked() {
        if (activity.webViewClient != null) {
            activity.webViewClient.autoLoginBlocked = false;
        }
    }

    /**
     * Rejects a null or whitespace-only username, or a null or empty password. The password is not
     * trimmed, so "  " passes while username "  " does not. Storage happens on the UI thread.
     */
    public void saveCredentials(final String username, final String password) {
        if (username == null || username.trim().isEmpty() || password == null || password.isEmpty()) {
            return;
        }
        activity.runOnUiThread(new BridgeTextAction(this, username, password, 1));
    }

    @JavascriptInterface
    public void showToast(String message) {
        activity.runOnUiThread(new UiTask(this, 7, message));
    }

    @JavascriptInterface
    public void onTeacherDetected(String firstName, String lastName) {
        activity.runOnUiThread(new BridgeTextAction(this, firstName, lastName, 0));
    }

    @JavascriptInterface
    public void onPeriodStats(int total, int done) {
    }

    /**
     * API 26+ uses the shared VibrationEffects effect, older devices a fixed 80 ms pulse. Any
     * exception is swallowed, so a failure never reaches the page.
     */
    @JavascriptInterface
    public void vibrate() {
        try {
            Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null && v.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= 26) {
                    v.vibrate(VibrationEffects.defaultEffect());
                } else {
                    v.vibrate(80L);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @JavascriptInterface
    public void requestLicenseCheck() {
        // These four entry points differ only in the integer given to ActivityAction, and each
        // runs on the UI thread.
        activity.runOnUiThread(new ActivityAction(activity, 1));
    }

    @JavascriptInterface
    public void openAccountSettings() {
        activity.runOnUiThread(new ActivityAction(activity, 3));
    }

    @JavascriptInterface
    public void onPanelOpenRequested() {
        activity.runOnUiThread(new ActivityAction(activity, 0));
    }

    @JavascriptInterface
    public void openLicenseDialog() {
        activity.runOnUiThread(new ActivityAction(activity, 2));
    }

    @JavascriptInterface
    public void openSmartCA() {
        activity.runOnUiThread(new BridgeAction(this));
    }

    @JavascriptInterface
    public void onPanelVisibilityChanged(boolean open) {
        // Same BridgeAction type as openSmartCA, but this constructor also carries the panel's
        // open flag.
        activity.runOnUiThread(new BridgeAction(this, open));
    }
}
