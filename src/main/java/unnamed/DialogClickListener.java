/*
 * One click listener serves five unrelated targets, chosen by actionId: it finishes an action
 * mode, routes alert-dialog button clicks, cancels a bottom sheet on an outside touch, toggles a
 * panel between two states, or collapses a toolbar's expanded action view. The target's type has
 * to match the id, or the cast throws.
 */
package unnamed;

import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public DialogClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                ((ActionModeBase) target).finish();
                return;
            case 1:
                AlertController alertController = (AlertController) target;
                Message positiveMessage;
                Message negativeMessage;
                Message neutralMessage;
                // Copies the stored message for whichever of the three buttons was clicked. A
                // button with no message, or an unknown view, gives null, so nothing is sent for
                // it.
                Message message = (view != alertController.positiveButton || (positiveMessage = alertController.positiveMessage) == null) ? (view != alertController.negativeButton || (negativeMessage = alertController.negativeMessage) == null) ? (view != alertController.neutralButton || (neutralMessage = alertController.neutralMessage) == null) ? null : Message.obtain(neutralMessage) : Message.obtain(negativeMessage) : Message.obtain(positiveMessage);
                if (message != null) {
                    message.sendToTarget();
                }
                // Message 1 with the dialog is sent after every click, whatever the button.
                alertController.handler.obtainMessage(1, alertController.dialog).sendToTarget();
                return;
            case 2:
                BottomSheetCancelState bottomSheetDialog = new BottomSheetCancelState((BottomSheetDialog) target);
                // Does nothing unless the sheet is cancelable and currently showing.
                if (bottomSheetDialog.cancelable && bottomSheetDialog.isShowing()) {
                    boolean closeOnTouchOutside = bottomSheetDialog.canceledOnTouchOutside;
                    // Reads the theme's windowCloseOnTouchOutside once, defaulting to true, then
                    // caches it with the set flag so later clicks skip the lookup.
                    if (!bottomSheetDialog.canceledOnTouchOutsideSet) {
                        TypedArray attributes = bottomSheetDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        closeOnTouchOutside = attributes.getBoolean(0, true);
                        attributes.recycle();
                        bottomSheetDialog.canceledOnTouchOutside = closeOnTouchOutside;
                        bottomSheetDialog.canceledOnTouchOutsideSet = true;
                    }
                    if (closeOnTouchOutside) {
                        bottomSheetDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                PanelController panelController = (PanelController) target;
                int state = panelController.state;
                // Swaps state 2 to 1 and state 1 to 2; any other state is left alone.
                if (state == 2) {
                    panelController.setState(1);
                    return;
                } else {
                    if (state == 1) {
                        panelController.setState(2);
                        return;
                    }
                    return;
                }
            default:
                // Any actionId above 3 arrives here. With no presenter or no expanded item the
                // click does nothing.
                ToolbarMenuPresenter toolbarMenuPresenter = new ToolbarMenuPresenter((Toolbar) target);
                ExpandableMenuItem expandedItem = toolbarMenuPresenter == null ? null : toolbarMenuPresenter.expandedItem;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    return;
                }
                return;
        }
    }

}
