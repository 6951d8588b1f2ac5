/*
 * Handles the clicks of the license screen by switching on an action code fixed at construction,
 * so one class serves many views with one instance per code, all sharing a LicenseFragment host.
 * Input checks and panel changes run on the calling UI thread, while each background step is
 * queued on LicenseManager's executor as a task paired with a callback object built around the
 * same fragment. Several actions read or clear pending_email and related keys in LicenseManager's
 * SharedPreferences; verify and resend read that address rather than taking it from a field. Codes
 * outside 0 to 18 fall to the end, which reloads the saved entitlement.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.concurrent.ExecutorService;

import vn.belderia.vneduquicksign.MainActivity;

public final class MainClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 to 18 each have a case that returns, and any other value
     * reaches the code after the switch.
     */
    public final int action;
    public final LicenseFragment host;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                LicenseFragment licenseFragment = this.host;
                licenseFragment.showLoginPanel();
                return;
            }
            case 1: {
                LicenseFragment licenseFragment = this.host;
                licenseFragment.hideAllPanels();
                licenseFragment.hideErrorPanel();
                // Every panel and the error panel are hidden first, so the email panel is the only
                // one left showing.
                licenseFragment.emailPanel.setVisibility(View.VISIBLE);
                return;
            }
            case 2: {
                LicenseFragment licenseFragment = this.host;
                licenseFragment.hideErrorPanel();
                MainActivity mainActivity = licenseFragment.mainActivity;
                // Falls back to searching the fragment's context when the cached activity
                // reference is null.
                if (mainActivity == null) {
                    mainActivity = LicenseFragment.findMainActivity(licenseFragment.getContext());
                }
                if (mainActivity == null) {
                    // With no MainActivity found, an error is shown and no sign-in is attempted.
                    licenseFragment.showError("Không thể tìm thấy màn hình chính để mở đăng nhập Google.");
                    return;
                }
                licenseFragment.showLoading("Đang mở tài khoản Google...");
                // Stored on the activity before launching; the catch block below reads it back
                // from that field to report a failure.
                mainActivity.authCallback = new AuthCallback(licenseFragment, 1);
                try {
                    GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(mainActivity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com").requestEmail().build());
                    try {
                        // Any failure of the sign-out is swallowed, so the sign-in intent is still
                        // fetched and launched.
                        googleSignInClient.signOut();
                    }
                    catch (Exception exception) {
                        // ignored
                    }
                    Intent intent = googleSignInClient.getSignInIntent();
                    mainActivity.activityResultLauncher.launch(intent);
                    return;
                }
                catch (Exception exception) {
                    // If building the client or launching throws, the message goes to the callback
                    // stored above; when that field is null, nothing is reported.
                    AuthCallback authCallback = mainActivity.authCallback;
                    if (authCallback == null) return;
                    authCallback.onError("Không thể mở đăng nhập Google: " + exception.getMessage());
                    return;
                }
            }
            case 3: {
                LicenseFragment licenseFragment = this.host;
                // License codes are trimmed and upper-cased, so " abc-12 " is checked as "ABC-12".
                String string = licenseFragment.emailInput.getText().toString().trim().toUpperCase();
                if (string.isEmpty()) {
                    licenseFragment.showError("Vui lòng nhập mã bản quyền.");
                    return;
                }
                licenseFragment.hideErrorPanel();
                LicenseFragment.setButtonState(licenseFragment.sendEmailButton, true, "Đang kiểm tra mã...");
                LicenseClient licenseManager = licenseFragment.licenseManager;
                // ActivationCallback mode 2 receives the result of a LicenseCheckTask queued with
                // mode 4; the click handler itself returns at once.
                ActivationCallback activationCallback = new ActivationCallback(licenseFragment, 2);
                ((ExecutorService) licenseManager.executor).execute(new LicenseCheckTask(licenseManager, string, activationCallback, 4));
                return;
            }
            case 4: {
                LicenseFragment licenseFragment = this.host;
                // Emails are trimmed and lower-cased; the only format check is non-empty and
                // containing "@", so "a@" passes.
                String string = licenseFragment.otpEmailInput.getText().toString().trim().toLowerCase();
                if (string.isEmpty() || !string.contains("@")) {
                    licenseFragment.showError("Vui lòng nhập email hợp lệ.");
                    return;
                }
                licenseFragment.hideErrorPanel();
                LicenseFragment.setButtonState(licenseFragment.requestOtpButton, true, "Đang gửi mã...");
                LicenseClient licenseManager = licenseFragment.licenseManager;
                // EmailCallback gets the normalized address with mode 18, and LicenseRequestTask
                // runs with mode 0, the same task mode that resend uses.
                EmailCallback emailCallback = new EmailCallback(licenseFragment, 18, string);
                ((ExecutorService) licenseManager.executor).execute(new LicenseRequestTask(licenseManager, string, emailCallback, 0));
                return;
            }
            case 5: {
                LicenseFragment licenseFragment = this.host;
                LicenseClient licenseManager = licenseFragment.licenseManager;
                String string = licenseFragment.otpCodeInput.getText().toString().trim();
                // Only the length is checked: exactly six characters after trimming, so "abc123"
                // passes and "12345" is rejected.
                if (string.length() != 6) {
                    licenseFragment.showError("Mã xác minh phải gồm đúng 6 chữ số.");
                    return;
                }
                // The address comes from pending_email with an empty default and is not validated
                // here.
                String string2 = ((SharedPreferences)licenseManager.prefs).getString("pending_email", "");
                licenseFragment.hideErrorPanel();
                LicenseFragment.setButtonState(licenseFragment.verifyOtpButton, true, "Đang xác minh...");
                // ActivationCallback2 mode 1 receives the outcome of OtpVerifyTask, which is given
                // the stored address and the typed code.
                ActivationCallback2 activationCallback2 = new ActivationCallback2(licenseFragment, 1);
                ((ExecutorService) licenseManager.executor).execute(new OtpVerifyTask(licenseManager, string2, string, activationCallback2));
                return;
            }
            case 6: {
                LicenseFragment licenseFragment = this.host;
                LicenseClient licenseManager = licenseFragment.licenseManager;
                String string = ((SharedPreferences)licenseManager.prefs).getString("pending_email", "");
                // With no stored pending address the click does nothing, and the button stays
                // enabled.
                if (string.isEmpty()) return;
                // This branch never re-enables the button.
                licenseFragment.resendOtpButton.setEnabled(false);
                AuthCallback authCallback = new AuthCallback(licenseFragment, 2);
                ((ExecutorService) licenseManager.executor).execute(new LicenseRequestTask(licenseManager, string, authCallback, 0));
                return;
            }
            case 7: {
                // Removes all four pending OTP keys with apply(), which writes asynchronously,
                // then stops any held countdown before returning to the login panel.
                LicenseFragment licenseFragment = this.host;
                ((SharedPreferences)licenseFragment.licenseManager.prefs).edit().remove("pending_email").remove("pending_purpose").remove("otp_requested_at").remove("pending_license_key").apply();
                CountDownTimer countDownTimer = licenseFragment.otpTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                licenseFragment.showLoginPanel();
                return;
            }
            case 8: {
                LicenseFragment licenseFragment = this.host;
                licenseFragment.hideErrorPanel();
                LicenseFragment.setButtonState(licenseFragment.trialButton, true, "Đang kích hoạt dùng thử...");
                LicenseClient licenseManager = licenseFragment.licenseManager;
                // The trial runs as DispatchTask mode 2 on the executor, and its result goes to
                // ActivationCallback mode 3.
                ActivationCallback activationCallback = new ActivationCallback(licenseFragment, 3);
                ((ExecutorService) licenseManager.executor).execute(new DispatchTask(licenseManager, 2, activationCallback));
                return;
            }
            case 9: {
                LicenseFragment licenseFragment = this.host;
                // The product key "annual" is passed with a button label built from the stored
                // price text.
                licenseFragment.startPayment("annual", "⭐ Mua 1 năm · " + licenseFragment.annualPriceText);
                return;
            }
            case 10: {
                LicenseFragment licenseFragment = this.host;
                licenseFragment.dismiss();
                return;
            }
            case 11: {
                LicenseFragment licenseFragment = this.host;
                licenseFragment.startPayment("device_addon", "➕ Thêm 1 máy · " + licenseFragment.devicePriceText);
                return;
            }
            case 12: {
                LicenseFragment licenseFragment = this.host;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(licenseFragment.getContext());
                alertDialogBuilder.setTitle("Khôi phục giấy phép theo email");
                alertDialogBuilder.setMessage("Khôi phục giấy phép đã mua của email này trên máy hiện tại? Hệ thống sẽ tự động đồng bộ giấy phép mà không cần nhập lại mã.");
                // Only the positive button acts, through DialogClickAction mode 0; the negative
                // button has no listener.
                alertDialogBuilder.setPositiveButton("Khôi phục", new DialogClickAction(licenseFragment, 0));
                alertDialogBuilder.setNegativeButton("Hủy", null);
                alertDialogBuilder.show();
                return;
            }
            case 13: {
                LicenseFragment licenseFragment = this.host;
                // Each click flips the key panel between shown and removed from layout.
                boolean keyPanelShown = licenseFragment.licenseKeyPanel.getVisibility() == View.VISIBLE;
                licenseFragment.licenseKeyPanel.setVisibility(keyPanelShown ? View.GONE : View.VISIBLE);
                return;
            }
            case 14: {
                LicenseFragment licenseFragment = this.host;
                // Same trim and upper-case normalization as the code check in action 3.
                String string = licenseFragment.licenseKeyInput.getText().toString().trim().toUpperCase();
                if (string.isEmpty()) {
                    licenseFragment.showError("Vui lòng nhập mã bản quyền.");
                    return;
                }
                licenseFragment.hideErrorPanel();
                LicenseFragment.setButtonState(licenseFragment.activateButton, true, "Đang kích hoạt...");
                LicenseClient licenseManager = licenseFragment.licenseManager;
                // Here LicenseRequestTask runs with mode 1 instead of the email request's mode 0,
                // and AuthCallback mode 3 handles the result.
                AuthCallback authCallback = new AuthCallback(licenseFragment, 3);
                ((ExecutorService) licenseManager.executor).execute(new LicenseRequestTask(licenseManager, string, authCallback, 1));
                return;
            }
            case 15: {
                LicenseFragment licenseFragment = this.host;
                licenseFragment.hideErrorPanel();
                licenseFragment.checkLicense();
                return;
            }
            case 16: {
                LicenseFragment licenseFragment = this.host;
                LicenseClient licenseManager = licenseFragment.licenseManager;
                // auth_mode equal to "license_key" selects the account-switch title and button
                // text; a missing or other value gives the sign-out wording.
                boolean isLicenseKeyMode = "license_key".equals(((SharedPreferences)licenseManager.prefs).getString("auth_mode", null));
                String email = ((SharedPreferences)licenseManager.prefs).getString("email", null);
                // The stored email is inserted between the two fixed message parts only when it is
                // non-blank; null or whitespace gives the plain message.
                String message = email == null || email.trim().isEmpty() ? "Thầy/cô có chắc chắn muốn đăng xuất khỏi tài khoản bản quyền trên thiết bị này không?" : "Thầy/cô có chắc chắn muốn đăng xuất khỏi tài khoản bản quyền (" + email + ") trên thiết bị này không?";
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(licenseFragment.getContext());
                String title = isLicenseKeyMode ? "Đổi tài khoản đăng nhập" : "Đăng xuất tài khoản";
                alertDialogBuilder.setTitle(title);
                alertDialogBuilder.setMessage(message);
                // Both wordings confirm through the same DialogClickAction mode 1.
                alertDialogBuilder.setPositiveButton(isLicenseKeyMode ? "Đồng ý" : "Đăng xuất", new DialogClickAction(licenseFragment, 1));
                alertDialogBuilder.setNegativeButton("Hủy", null);
                alertDialogBuilder.show();
                return;
            }
            case 17: {
                LicenseFragment licenseFragment = this.host;
                OrderInfo orderInfo = licenseFragment.order;
                // Does nothing unless an order with a URL is held in the order field.
                if (orderInfo == null) return;
                if (orderInfo.url == null) return;
                licenseFragment.openCheckoutPage(orderInfo.url);
                return;
            }
            case 18: {
                LicenseFragment licenseFragment = this.host;
                OrderInfo orderInfo = licenseFragment.order;
                if (orderInfo == null) return;
                if (orderInfo.orderId == null) return;
                licenseFragment.hideErrorPanel();
                LicenseFragment.setButtonState(licenseFragment.enterKeyButton, true, "Đang kiểm tra đơn hàng...");
                LicenseClient licenseManager = licenseFragment.licenseManager;
                String orderId = licenseFragment.order.orderId;
                // LicenseCheckTask runs with mode 3 for an order id, versus mode 4 for a typed
                // code in action 3; here the result goes to ActivationCallback mode 0.
                ActivationCallback activationCallback = new ActivationCallback(licenseFragment, 0);
                ((ExecutorService) licenseManager.executor).execute(new LicenseCheckTask(licenseManager, orderId, activationCallback, 3));
                return;
            }
        }
        // Reached only for action codes outside 0 to 18, since every case returns.
        LicenseFragment licenseFragment = this.host;
        // When loadEntitlement returns null, the login panel is shown instead of the status.
        Entitlement entitlement = licenseFragment.licenseManager.loadEntitlement();
        if (entitlement != null) {
            licenseFragment.showLicenseStatus(entitlement);
            return;
        }
        licenseFragment.showLoginPanel();
    }

    public MainClickListener(LicenseFragment licenseFragment, int action) {
        this.action = action;
        this.host = licenseFragment;
    }
}
