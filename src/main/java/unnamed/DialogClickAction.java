/*
 * Confirm buttons of the licence sheet's dialogs: 0 restores the email's licence on this device,
 * 1 signs the licence account out of this device.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.concurrent.ExecutorService;

public final class DialogClickAction implements DialogInterface.OnClickListener {
    public final LicenseFragment fragment;
    public final int action;

    public DialogClickAction(LicenseFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LicenseClient client = fragment.licenseManager;
        if (action == 0) {
            fragment.hideErrorPanel();
            LicenseFragment.setButtonState(fragment.restoreButton, true, "Đang khôi phục...");
            ((ExecutorService) client.executor).execute(new DispatchTask(client, 3, new ActivationCallback2(fragment, 2)));
            return;
        }
        LicenseRequests.signOut(client);
        fragment.showLoginPanel();
        if (fragment.listener != null) {
            fragment.listener.updateUi(false);
        }
    }
}
