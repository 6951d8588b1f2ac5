/*
 * Confirms the delete-account dialog (kind 0): the saved vnEdu account is deleted and the sheet
 * that showed it closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import vn.belderia.vneduquicksign.MainActivity;

public final class DeleteAccountListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final EmailCallback account;
    public final Dialog sheet;
    public final int kind;

    public DeleteAccountListener(MainActivity activity, EmailCallback account, Dialog sheet, int kind) {
        this.activity = activity;
        this.account = account;
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        account.delete();
        sheet.dismiss();
        Toast.makeText(activity, "Đã xóa tài khoản đã lưu.", Toast.LENGTH_SHORT).show();
    }
}
