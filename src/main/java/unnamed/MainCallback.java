/*
 * Result of MainActivity's background licence check: the badge and the page follow the new state.
 */
package unnamed;

import vn.belderia.vneduquicksign.MainActivity;

public final class MainCallback implements ResultCallback {
    public final int kind;
    public final MainActivity activity;

    public MainCallback(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object value) {
        activity.updateLicenseBadge();
        activity.setLicenseActive(LicenseClient.isEntitlementActive((Entitlement) value));
    }

    @Override
    public final void onFailure(ApiException error) {
        activity.updateLicenseBadge();
        activity.setLicenseActive(activity.isLicensed());
    }
}
