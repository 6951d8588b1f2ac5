/*
 * Bridge requests that need the activity, run on the UI thread: 0 the page asks to open the
 * quick-sign panel (licensed: the page is marked active; else the licence sheet opens), 1 a
 * licence check, 2 the licence sheet, 3 the saved vnEdu account dialog.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

import vn.belderia.vneduquicksign.MainActivity;

public final class ActivityAction implements Runnable {
    public final MainActivity activity;
    public final int action;

    public ActivityAction(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                if (activity.isLicensed()) {
                    activity.setLicenseActive(true);
                } else {
                    activity.showLicenseDialog();
                }
                return;
            case 1: {
                // Without a saved token there is nothing to ask the server, so the page gets the
                // stored state at once.
                LicenseClient client = activity.licenseManager;
                String token = client.getAuthToken();
                if (token == null || token.isEmpty()) {
                    activity.updateLicenseBadge();
                    activity.setLicenseActive(activity.isLicensed());
                    return;
                }
                ((ExecutorService) client.executor).execute(new LicenseTask(client, new MainCallback(7, activity), 0));
                return;
            }
            case 2:
                activity.showLicenseDialog();
                return;
            default:
                activity.showLoginDialog();
        }
    }
}
