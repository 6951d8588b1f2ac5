/*
 * Dismisses its dialog when a view is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import vn.belderia.vneduquicksign.MainActivity;

public final class DismissClickListener implements View.OnClickListener {
    public DismissClickListener(Dialog sheetDialog, int i) {
        this.index = i;
        this.dialog = sheetDialog;
    }

    /**
     * Chosen by the creator; all four branches below behave alike.
     */
    public final int index;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        // Each branch reads MainActivity.INITIAL_STATE into a local and then calls dismiss, so the
        // index does not change what a click does.
        switch (this.index) {
            case 0:
                int i = MainActivity.INITIAL_STATE;
                this.dialog.dismiss();
                break;
            case 1:
                int i2 = MainActivity.INITIAL_STATE;
                this.dialog.dismiss();
                break;
            case 2:
                int i3 = MainActivity.INITIAL_STATE;
                this.dialog.dismiss();
                break;
            default:
                int i4 = MainActivity.INITIAL_STATE;
                this.dialog.dismiss();
                break;
        }
    }
}
