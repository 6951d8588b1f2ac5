/*
 * Save button of the saved-account dialog: a blank username or an empty password is refused with
 * a message; otherwise the account and both choices are stored and the dialog closes. Any field
 * missing from the layout reads as empty or unticked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import vn.belderia.vneduquicksign.MainActivity;

public final class SaveCredentialsClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText usernameInput;
    public final EditText passwordInput;
    public final CheckBox autofillBox;
    public final CheckBox autoLoginBox;
    public final EmailCallback account;
    public final Dialog dialog;

    public SaveCredentialsClickListener(MainActivity activity, EditText usernameInput, EditText passwordInput, CheckBox autofillBox, CheckBox autoLoginBox, EmailCallback account, Dialog dialog) {
        this.activity = activity;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.autofillBox = autofillBox;
        this.autoLoginBox = autoLoginBox;
        this.account = account;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String username = usernameInput == null ? "" : usernameInput.getText().toString().trim();
        String password = passwordInput == null ? "" : passwordInput.getText().toString();
        if (username.isEmpty()) {
            Toast.makeText(activity, "Vui lòng nhập tên đăng nhập.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.isEmpty()) {
            Toast.makeText(activity, "Vui lòng nhập mật khẩu.", Toast.LENGTH_SHORT).show();
            return;
        }
        account.save(username, password, autofillBox != null && autofillBox.isChecked(), autoLoginBox != null && autoLoginBox.isChecked());
        Toast.makeText(activity, "Đã lưu tài khoản vnEdu trên máy.", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
