// The outside-touch cancel flags of a BottomSheetDialog,
// which keeps its own copies package-private; the dialog calls go to the real dialog.
package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetCancelState {
    public final BottomSheetDialog dialog;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public boolean canceledOnTouchOutsideSet;

    public BottomSheetCancelState(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Context getContext() {
        return dialog.getContext();
    }

    public void cancel() {
        dialog.cancel();
    }
}
