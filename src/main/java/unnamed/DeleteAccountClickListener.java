/*
 * A click opens a confirmation dialog for deleting the saved account. The positive button hands
 * the activity, account and sheet to a DeleteAccountListener with code 0. The negative button has
 * a null listener, so it only dismisses the dialog and deletes nothing.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import vn.belderia.vneduquicksign.MainActivity;

public final class DeleteAccountClickListener
        implements View.OnClickListener {
    public final MainActivity activity;
    public final EmailCallback account;
    public final BottomSheetDialog sheet;

    public DeleteAccountClickListener(
            MainActivity activity,
            EmailCallback account,
            BottomSheetDialog sheet
    ) {
        this.activity = activity;
        this.account = account;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Xóa tài khoản");
        builder.setMessage("Bạn có chắc muốn xóa thông tin tài khoản đã lưu trên máy này?");
        builder.setPositiveButton(
                "Xóa",
                new DeleteAccountListener(this.activity, this.account, this.sheet, 0)
        );
        builder.setNegativeButton("Hủy", null);
        builder.show();
    }
}
