/*
 * Positive buttons of the menu's dialogs. Kind 1 saves and opens the school's vnEdu link typed in
 * the EditText, refusing one that MainWebViewClient.isAllowedUrl rejects. Kind 0 logs out of the
 * page: cookies, cache and history are cleared, auto-login is held back until the teacher signs
 * in by hand, the saved vnEdu account is deleted when the CheckBox is ticked, and the login page
 * opens.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import vn.belderia.vneduquicksign.MainActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final View view;
    public final int kind;

    public DialogButtonListener(MainActivity activity, View view, int kind) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            String url = ((EditText) view).getText().toString().trim();
            if (!MainWebViewClient.isAllowedUrl(url)) {
                Toast.makeText(activity, "Link không hợp lệ. Chỉ nhận link https của vnEdu (…vnedu.vn).", Toast.LENGTH_LONG).show();
                return;
            }
            activity.prefs.edit().putString("custom_school_url", url).apply();
            activity.statusMessage.setText("Đang kết nối vnEdu trường...");
            activity.webView.loadUrl(url);
            return;
        }
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        activity.webView.clearCache(true);
        activity.webView.clearHistory();
        activity.webViewClient.autoLoginBlocked = true;
        if (((CheckBox) view).isChecked()) {
            EmailCallback.getInstance(activity).delete();
        }
        activity.statusMessage.setText("Đăng nhập để mở Sổ đầu bài");
        Toast.makeText(activity, "Đã đăng xuất khỏi vnEdu.", Toast.LENGTH_SHORT).show();
        activity.webView.loadUrl("https://vnedu.vn/gv-dang-nhap");
    }
}
