/*
 * Routes the outcome of an asynchronous license request back to the owning activation screen, with
 * the reaction fixed by the type given at construction. Type 0 follows the paid-check button and
 * receives a PaymentResponse. Type 1 works on the license manager's pending key and touches no
 * button. Type 2 follows the email button, and every other type follows the trial button. On
 * failure each case shows the described error. On success it shows the license status and, when a
 * listener is set, tells it whether the entitlement is active.
 */
package unnamed;

import android.widget.Toast;

public final class ActivationCallback implements ResultCallback {
    /**
     * Selects the branch in both callbacks. Only 0, 1 and 2 are distinct cases, and any other
     * value is handled as the trial request.
     */
    public final int type;
    public final LicenseFragment owner;

    public ActivationCallback(LicenseFragment activationFragment, int type) {
        this.type = type;
        this.owner = activationFragment;
    }

    @Override
    public final void onFailure(ApiException exception2) {
        switch (type) {
            case 0:
                LicenseFragment owner = this.owner;
                // Calls setButtonState with false and the same label the success path uses, so the
                // button ends in the same state whichever way the request finishes.
                LicenseFragment.setButtonState(owner.enterKeyButton, false, "Tôi đã thanh toán, kiểm tra ngay");
                owner.showError(LicenseClient.describeError(exception2));
                break;
            case 1:
                LicenseFragment owner3 = this.owner;
                // The pending key is cleared on failure as well as on success. Only the failure
                // path then calls checkLicense.
                owner3.licenseManager.clearPendingLicenseKey();
                owner3.checkLicense();
                owner3.showError(LicenseClient.describeError(exception2));
                break;
            case 2:
                LicenseFragment owner5 = this.owner;
                LicenseFragment.setButtonState(owner5.sendEmailButton, false, "Kiểm tra và kích hoạt mã");
                owner5.showError(LicenseClient.describeError(exception2));
                break;
            default:
                LicenseFragment owner7 = this.owner;
                LicenseFragment.setButtonState(owner7.trialButton, false, "🎁 Dùng thử miễn phí " + owner7.trialDays + " ngày");
                owner7.showError(LicenseClient.describeError(exception2));
                break;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (type) {
            case 0:
                PaymentResponse response = (PaymentResponse) obj;
                LicenseFragment owner2 = this.owner;
                LicenseFragment.setButtonState(owner2.enterKeyButton, false, "Tôi đã thanh toán, kiểm tra ngay");
                Entitlement entitlement;
                // Payment counts as confirmed when the status is "paid" in any letter case, or
                // else when the response carries a license that isEntitlementActive accepts. A
                // null license with any other status shows the not-yet-recorded message.
                if (!"paid".equalsIgnoreCase(response.status) && ((entitlement = response.license) == null || !LicenseClient.isEntitlementActive(entitlement))) {
                    owner2.showError("Hệ thống chưa ghi nhận thanh toán. Vui lòng thử lại sau vài giây hoặc liên hệ hỗ trợ.");
                    break;
                } else {
                    Toast.makeText(owner2.getContext(), "🎉 Thanh toán thành công! Bản quyền đã được kích hoạt.", Toast.LENGTH_LONG).show();
                    Entitlement entitlement2 = response.license;
                    if (entitlement2 == null) {
                        // A paid status can arrive without a license object, so the status shown
                        // falls back to the entitlement the license manager loads.
                        entitlement2 = owner2.licenseManager.loadEntitlement();
                    }
                    owner2.showLicenseStatus(entitlement2);
                    GoogleSignInCallback googleSignInCallback2 = owner2.listener;
                    if (googleSignInCallback2 != null) {
                        // Payment success always reports true to the listener. The other cases
                        // pass isEntitlementActive of the returned entitlement instead.
                        googleSignInCallback2.updateUi(true);
                        break;
                    }
                }
                break;
            case 1:
                Entitlement entitlement3 = (Entitlement) obj;
                LicenseFragment owner3 = this.owner;
                owner3.licenseManager.clearPendingLicenseKey();
                owner3.showLicenseStatus(entitlement3);
                GoogleSignInCallback googleSignInCallback3 = owner3.listener;
                if (googleSignInCallback3 != null) {
                    googleSignInCallback3.updateUi(LicenseClient.isEntitlementActive(entitlement3));
                    break;
                }
                break;
            case 2:
                Entitlement entitlement4 = (Entitlement) obj;
                LicenseFragment owner4 = this.owner;
                LicenseFragment.setButtonState(owner4.sendEmailButton, false, "Kiểm tra và kích hoạt mã");
                // Clears the email field only on success. The failure path leaves the typed text
                // in place.
                owner4.emailInput.setText("");
                owner4.showLicenseStatus(entitlement4);
                GoogleSignInCallback googleSignInCallback4 = owner4.listener;
                if (googleSignInCallback4 != null) {
                    googleSignInCallback4.updateUi(LicenseClient.isEntitlementActive(entitlement4));
                    break;
                }
                break;
            default:
                Entitlement entitlement5 = (Entitlement) obj;
                LicenseFragment owner5 = this.owner;
                LicenseFragment.setButtonState(owner5.trialButton, false, "🎁 Dùng thử miễn phí " + owner5.trialDays + " ngày");
                owner5.showLicenseStatus(entitlement5);
                GoogleSignInCallback googleSignInCallback5 = owner5.listener;
                if (googleSignInCallback5 != null) {
                    googleSignInCallback5.updateUi(LicenseClient.isEntitlementActive(entitlement5));
                    break;
                }
                break;
        }
    }
}
