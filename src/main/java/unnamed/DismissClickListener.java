/*
 * Dismisses its dialog when a view is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public DismissClickListener(Dialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    /**
     * Chosen by the creator; all four branches below behave alike.
     */
    public final int index;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        // Every branch calls dismiss, so the index does not change what a click does.
        switch (this.index) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1:
                this.dialog.dismiss();
                break;
            case 2:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
