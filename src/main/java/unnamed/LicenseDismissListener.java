/*
 * When the licence sheet closes, the badge and the page follow the licence state it left.
 */
package unnamed;

import android.content.DialogInterface;

import vn.belderia.vneduquicksign.MainActivity;

public final class LicenseDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public LicenseDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.updateLicenseBadge();
        activity.setLicenseActive(activity.isLicensed());
    }
}
