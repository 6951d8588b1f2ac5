/*
 * Results for the licence sheet. Mode 0 is a licence check, 1 a Google sign-in (as the activity's
 * AuthListener it first receives the ID token and sends it to the server), 2 a resent email code
 * and 3 a licence key activation.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;

public final class AuthCallback implements AuthListener, ResultCallback {
    public final LicenseFragment fragment;
    public final int mode;

    public AuthCallback(LicenseFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    /**
     * The email in the loading text becomes blank when null. The ID token then goes to the server
     * on the client's executor in a LicenseRequestTask with mode 2, and this object receives the
     * answer.
     */
    @Override
    public final void onSuccess(String idToken, String email) {
        fragment.showLoading("Đang đăng nhập " + (email == null ? "" : email) + "...");
        LicenseClient client = fragment.licenseManager;
        ((ExecutorService) client.executor).execute(new LicenseRequestTask(client, idToken, this, 2));
    }

    /**
     * A failed sign-in returns the sheet to the login panel before the message is shown.
     */
    @Override
    public final void onError(String message) {
        fragment.showLoginPanel();
        fragment.showError(message);
    }

    /**
     * Mode 2 stores the send time in otp_requested_at, restarts a 60 second countdown and returns.
     * Mode 3 first resets the activate button and clears the key field. Every other mode treats
     * value as an Entitlement, shows it and tells the listener whether it is active.
     */
    @Override
    public final void onSuccess(Object value) {
        if (mode == 2) {
            ((SharedPreferences) fragment.licenseManager.prefs).edit().putLong("otp_requested_at", System.currentTimeMillis()).apply();
            fragment.startOtpCountdown(60L);
            Toast.makeText(fragment.getContext(), "Đã gửi lại mã xác minh.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mode == 3) {
            LicenseFragment.setButtonState(fragment.activateButton, false, "Kích hoạt");
            fragment.licenseKeyInput.setText("");
        }
        Entitlement entitlement = (Entitlement) value;
        fragment.showLicenseStatus(entitlement);
        if (fragment.listener != null) {
            fragment.listener.updateUi(LicenseClient.isEntitlementActive(entitlement));
        }
    }

    /**
     * Only a failed mode 0 check with a saved token falls back to the cached entitlement. Mode 2
     * re-enables resend, mode 3 resets the activate button, and the rest show the login panel. The
     * error text appears in every case.
     */
    @Override
    public final void onFailure(ApiException error) {
        Entitlement cached = mode == 0 && fragment.licenseManager.getAuthToken() != null ? fragment.licenseManager.loadEntitlement() : null;
        if (mode == 2) {
            fragment.resendOtpButton.setEnabled(true);
        } else if (mode == 3) {
            LicenseFragment.setButtonState(fragment.activateButton, false, "Kích hoạt");
        } else if (cached != null) {
            fragment.showLicenseStatus(cached);
        } else {
            fragment.showLoginPanel();
        }
        fragment.showError(LicenseClient.describeError(error));
    }
}
