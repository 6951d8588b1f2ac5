/*
 * Routes the results of license requests back to a LicenseFragment, with kind choosing the flow: 0
 * for prices, 1 for email OTP verification, and any other value for restoring a license by email.
 * In the OTP flow a success clears the code input and reads a pending license key from the
 * client's preferences. If a key is stored, it shows a loading message and runs a LicenseTask on
 * the client's executor with an ActivationCallback; otherwise it rechecks the license. Failures in
 * the OTP and restore flows reset their button and show the described error.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;

public final class ActivationCallback2 implements ResultCallback {
    /**
     * Set at construction and fixed; both callbacks switch on it.
     */
    public final int kind;
    public final LicenseFragment owner;

    public ActivationCallback2(LicenseFragment licenseFragment, int kind) {
        this.kind = kind;
        this.owner = licenseFragment;
    }

    private final void handleFailure(ApiException error) {
    }

    @Override // unnamed.ResultCallback
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                PriceConfig price = (PriceConfig) obj;
                this.owner.updatePrices(price);
                return;
            case 1:
                LicenseFragment fragment = this.owner;
                LicenseFragment.setButtonState(fragment.verifyOtpButton, false, "X\u00e1c minh email");
                fragment.otpCodeInput.setText("");
                LicenseClient licenseClient = fragment.licenseManager;
                SharedPreferences sharedPreferences = (SharedPreferences) licenseClient.prefs;
                String pendingKey = sharedPreferences.getString("pending_license_key", "");
                // A missing or empty key means nothing is waiting to activate, so only the license
                // check runs.
                if (pendingKey == null || pendingKey.isEmpty()) {
                    fragment.checkLicense();
                    return;
                }
                // The task runs on the client's executor, and its result comes back through an
                // ActivationCallback built with kind 1.
                fragment.showLoading("\u0110ang k\u00edch ho\u1ea1t m\u00e3 b\u1ea3n quy\u1ec1n...");
                ActivationCallback callback = new ActivationCallback(fragment, 1);
                ((ExecutorService) licenseClient.executor).execute(new LicenseTask(licenseClient, pendingKey, callback, 1));
                return;
            default:
                RestorePurchaseResponse restorePurchaseResponse = (RestorePurchaseResponse) obj;
                LicenseFragment fragment2 = this.owner;
                LicenseFragment.setButtonState(fragment2.restoreButton, false, "🔄 Khôi phục giấy phép theo email");
                fragment2.showLicenseStatus(restorePurchaseResponse.entitlement);
                // The returned entitlement is shown before this check, so an inactive entitlement
                // is displayed along with the error.
                if (!restorePurchaseResponse.active) {
                    fragment2.showError("Email này chưa có giấy phép còn hiệu lực để khôi phục.");
                }
                GoogleSignInCallback googleSignInCallback = fragment2.listener;
                // The listener is optional; when set, it receives the active flag that
                // LicenseClient computes from the entitlement.
                if (googleSignInCallback != null) {
                    googleSignInCallback.updateUi(LicenseClient.isEntitlementActive(restorePurchaseResponse.entitlement));
                    return;
                }
                return;
        }
    }

    @Override // unnamed.ResultCallback
    public final void onFailure(ApiException error) {
        switch (this.kind) {
            case 0:
                // A failed price request leaves the fragment unchanged.
                break;
            case 1:
                LicenseFragment licenseFragment = this.owner;
                LicenseFragment.setButtonState(licenseFragment.verifyOtpButton, false, "X\u00e1c minh email");
                licenseFragment.showError(LicenseClient.describeError(error));
                break;
            default:
                LicenseFragment licenseFragment2 = this.owner;
                LicenseFragment.setButtonState(licenseFragment2.restoreButton, false, "🔄 Khôi phục giấy phép theo email");
                licenseFragment2.showError(LicenseClient.describeError(error));
                return;
        }
    }
}
