/*
 * Ties a menu shown as a list dialog to that dialog. Tapping a row performs its menu item, closing
 * the menu dismisses the dialog, and dismissing the dialog makes the presenter close the menu. The
 * three public fields must be set before any callback runs, because onClick and onKey dereference
 * them without null checks. Menu and back keys are tracked from press to release and then close
 * the whole menu, and any other key is tried as a menu shortcut.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class MenuDialogListener implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuCallback {
    public MenuBuilder menu;
    public MenuPopupDialog dialog;
    public MenuAdapterHolder listMenuPresenter;

    @Override
    public final void onMenuClosed(MenuBase menuBase, boolean allMenusClosing) {
        // A close of the whole tree, or of this dialog's own menu, dismisses it; a submenu closing
        // alone with false leaves the dialog up.
        if (allMenusClosing || menuBase == this.menu) {
            AppCompatDialog appCompatDialog = this.dialog;
            if (appCompatDialog != null) {
                appCompatDialog.dismiss();
            }
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MenuBase menuBase = this.menu;
        MenuAdapterHolder menuAdapterHolder = this.listMenuPresenter;
        // Creates the adapter on first use so getItem can turn the tapped position into a menu
        // item.
        if (menuAdapterHolder.adapter == null) {
            menuAdapterHolder.adapter = new MenuAdapter(menuAdapterHolder);
        }
        menuBase.performItemAction(menuAdapterHolder.adapter.getItem(which), null, 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.listMenuPresenter.onCloseMenu(this.menu, true);
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        MenuBase menuBase = this.menu;
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            // Tracking starts only on the first down event and skips repeats, so the matching up
            // event can be recognised.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() == 0) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
                        if (keyDispatcherState != null) {
                            keyDispatcherState.startTracking(keyEvent, this);
                            return true;
                        }
                    }
                }
            } else if (keyEvent.getAction() == KeyEvent.ACTION_UP && !keyEvent.isCanceled()) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
                        // Only a tracked, uncanceled release closes the menu; without a dispatcher
                        // state the key goes on to performShortcut.
                        if (keyDispatcherState != null && keyDispatcherState.isTracking(keyEvent)) {
                            menuBase.close(true);
                            dialogInterface.dismiss();
                            return true;
                        }
                    }
                }
            }
        }
        return menuBase.performShortcut(keyCode, keyEvent, 0);
    }

    @Override
    public final boolean onSubMenuSelected(MenuBase menuBase) {
        return false;
    }
}
