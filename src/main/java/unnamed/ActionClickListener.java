/*
 * Dispatches clicks for the main activity's bottom-sheet menu and for a password visibility
 * toggle, with actionId picking the branch. For ids 0 to 7, target must be the MainActivity and
 * source the BottomSheetDialog holding the clicked row. Each of those branches dismisses that
 * sheet before its action: it calls an activity method, builds a follow-up dialog through
 * AlertDialog.Builder, or resets the login session in the activity's WebView. Choices
 * and buttons in those dialogs go to ChoiceClickListener and DialogButtonListener, which get the
 * widgets built here. Any other id treats target as a one-element boolean array and source as an
 * EditText.
 */
package unnamed;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import vn.belderia.vneduquicksign.MainActivity;
import vn.belderia.vneduquicksign.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch: 0 to 7 are menu actions, and every other value, negative ones
     * included, runs the password toggle.
     */
    public final int actionId;
    /**
     * Its type depends on actionId: MainActivity for menu actions, boolean[] for the toggle.
     */
    public final Object target;
    /**
     * Either the BottomSheetDialog to dismiss or the EditText to toggle; KeyEvent.Callback is a
     * supertype that both Dialog and View implement.
     */
    public final KeyEvent.Callback source;

    public ActionClickListener(Object target, KeyEvent.Callback source, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                // The cast throws ClassCastException if source is not a BottomSheetDialog; the
                // same holds in every menu branch.
                AppCompatDialog dialog = (BottomSheetDialog) source;
                dialog.dismiss();
                activity.openLogBook();
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) target;
                AppCompatDialog dialog = (BottomSheetDialog) source;
                dialog.dismiss();
                activity.startQuickSign();
                return;
            }
            case 2: {
                MainActivity activity = (MainActivity) target;
                AppCompatDialog dialog = (BottomSheetDialog) source;
                dialog.dismiss();
                // Parallel arrays: each percent matches the label at the same index, and -1 goes
                // with the label for following the phone's own text size.
                final int[] zoomValues = {100, 115, 130, 145, -1};
                final String[] zoomLabels = {"Chuẩn (100% - Mặc định gọn gàng)", "Lớn vừa (115% - Chữ to dễ đọc)", "Rất lớn (130% - Rõ ràng, dễ nhìn)", "Cực lớn (145% - Chữ to tối đa)", "Tự động (Theo cỡ chữ cài đặt của điện thoại)"};
                // A percent that was never saved reads as 100, which is index 0.
                int currentZoom = activity.prefs.getInt("text_zoom_percent", 100);
                int checkedIndex = 0;
                // Finds the option to pre-check. A stored 130 gives index 2, while a value not in
                // the array, such as 120, leaves index 0 checked.
                for (int index = 0; index < 5; index++) {
                    if (zoomValues[index] == currentZoom) {
                        checkedIndex = index;
                        break;
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Cỡ chữ hiển thị Sổ đầu bài");
                // The listener gets the activity and both arrays, and 1 selects its branch.
                ChoiceClickListener choiceListener = new ChoiceClickListener(activity, zoomValues, zoomLabels, 1);
                builder.setSingleChoiceItems(zoomLabels, checkedIndex, choiceListener);
                builder.setNegativeButton("Đóng", null);
                builder.show();
                return;
            }
            case 3: {
                MainActivity activity = (MainActivity) target;
                AppCompatDialog dialog = (BottomSheetDialog) source;
                dialog.dismiss();
                activity.showHelp();
                return;
            }
            case 4: {
                MainActivity activity = (MainActivity) target;
                AppCompatDialog dialog = (BottomSheetDialog) source;
                dialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Nhập link vnEdu của trường");
                String savedUrl = activity.prefs.getString("custom_school_url", "");
                // The wording depends on whether a school link is already saved, and the example
                // link is added in both cases.
                builder.setMessage((savedUrl.isEmpty()
                        ? "💡 Link trường sẽ được tự động nhận diện và lưu lại khi Thầy/Cô đăng nhập vào vnEdu.\n\nHoặc Thầy/Cô có thể dán link trực tiếp vào đây:"
                        : "💡 Link trường đã được tự động nhận diện từ phiên đăng nhập vnEdu. Thầy/Cô có thể chỉnh sửa nếu cần:")
                        .concat("\n\nVí dụ: https://vemzcceuasgdsoctrang.vnedu.vn/v5/"));
                EditText urlInput = new EditText(activity);
                urlInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                urlInput.setText(savedUrl);
                urlInput.setHint("https://vemzcceuasgdsoctrang.vnedu.vn/v5/");
                urlInput.setTextColor(activity.getResources().getColor(R.color.qs_text_primary));
                urlInput.setHintTextColor(-10193781);
                // The cursor moves to the end only when a link is prefilled, since an empty field
                // has nothing to skip.
                if (!savedUrl.isEmpty()) {
                    urlInput.setSelection(savedUrl.length());
                }
                // Converts 16 dp to pixels: at density 2.0 this gives 32 px on every side.
                int padding = (int) (activity.getResources().getDisplayMetrics().density * 16.0f);
                urlInput.setPadding(padding, padding, padding, padding);
                builder.setView(urlInput);
                // The EditText is handed to DialogButtonListener with mode 1, so the button's
                // handler reaches the typed link through that reference.
                builder.setPositiveButton("Lưu & Mở ngay", new DialogButtonListener(activity, urlInput, 1));
                builder.setNegativeButton("Hủy", null);
                builder.show();
                return;
            }
            case 5: {
                MainActivity activity = (MainActivity) target;
                AppCompatDialog dialog = (BottomSheetDialog) source;
                dialog.dismiss();
                // Removes every cookie, and flush then writes the emptied store to persistent
                // storage.
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
                // true also deletes the WebView's cached files on disk, not just the in-memory
                // cache.
                activity.webView.clearCache(true);
                activity.statusMessage.setText("Đăng nhập để mở Sổ đầu bài");
                Toast.makeText(activity, "Đang mở trang đăng nhập giáo viên...", Toast.LENGTH_SHORT).show();
                // Opens the login page only after cookies and cache are cleared, so the page loads
                // with no earlier session.
                activity.webView.loadUrl("https://vnedu.vn/gv-dang-nhap");
                return;
            }
            case 6: {
                MainActivity activity = (MainActivity) target;
                AppCompatDialog dialog = (BottomSheetDialog) source;
                dialog.dismiss();
                // Starts unchecked, and the checkbox itself goes to the logout button's listener,
                // which reads its state when that button is pressed.
                CheckBox checkBox = new CheckBox(activity);
                checkBox.setText("Xóa tài khoản vnEdu đã lưu trên máy");
                checkBox.setTextColor(activity.getResources().getColor(R.color.qs_text_primary));
                checkBox.setChecked(false);
                // 18 dp in pixels, used on the sides with half of it on top and none at the
                // bottom. At density 3.0 that is 54 px sides and 27 px top.
                int padding = (int) (18.0f * activity.getResources().getDisplayMetrics().density);
                LinearLayout linearLayout = new LinearLayout(activity);
                // Vertical orientation stacks the question above the checkbox.
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setPadding(padding, padding / 2, padding, 0);
                TextView textView = new TextView(activity);
                textView.setText("Bạn có chắc chắn muốn xóa phiên làm việc và đăng xuất khỏi vnEdu?");
                textView.setTextColor(activity.getResources().getColor(R.color.qs_text_secondary));
                textView.setTextSize(14.0f);
                // Adds a 10 dp gap between the question and the checkbox.
                textView.setPadding(0, 0, 0, (int) (activity.getResources().getDisplayMetrics().density * 10.0f));
                linearLayout.addView(textView);
                linearLayout.addView(checkBox);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Đăng xuất tài khoản vnEdu");
                builder.setView(linearLayout);
                builder.setPositiveButton("Đăng xuất", new DialogButtonListener(activity, checkBox, 0));
                builder.setNegativeButton("Hủy", null);
                builder.show();
                return;
            }
            case 7: {
                MainActivity activity = (MainActivity) target;
                AppCompatDialog dialog = (BottomSheetDialog) source;
                dialog.dismiss();
                BottomSheetDialog aboutDialog = new BottomSheetDialog(activity);
                aboutDialog.setContentView(R.layout.bottomsheet_about);
                TextView versionText = aboutDialog.findViewById(R.id.about_version);
                // findViewById returns null when the layout lacks an id, so each view is checked
                // before use.
                if (versionText != null) {
                    versionText.setText("Phiên bản 1.0.17");
                }
                aboutDialog.setOnShowListener(new BottomSheetShowListener(aboutDialog));
                View licensesButton = aboutDialog.findViewById(R.id.about_licenses);
                View policyButton = aboutDialog.findViewById(R.id.about_policy);
                View termsButton = aboutDialog.findViewById(R.id.about_terms);
                View facebookLink = aboutDialog.findViewById(R.id.about_facebook);
                View websiteLink = aboutDialog.findViewById(R.id.about_website);
                if (licensesButton != null) {
                    // Sheet actions get the about sheet, while the link rows further down get the
                    // activity instead.
                    licensesButton.setOnClickListener(new DismissClickListener(aboutDialog, 2));
                }
                if (policyButton != null) {
                    policyButton.setOnClickListener(new DismissClickListener(aboutDialog, 3));
                }
                if (facebookLink != null) {
                    facebookLink.setOnClickListener(new DialogOnClickListener(activity, 1));
                }
                if (websiteLink != null) {
                    websiteLink.setOnClickListener(new DialogOnClickListener(activity, 3));
                }
                if (termsButton != null) {
                    termsButton.setOnClickListener(new DialogOnClickListener(activity, 4));
                }
                aboutDialog.show();
                return;
            }
            default: {
                // Toggles the password field between visible and hidden text
                boolean[] visibleState = (boolean[]) target;
                EditText editText = (EditText) source;
                // The array outlives this call, so every click flips the stored flag: false means
                // the text was hidden and is now shown, true hides it again.
                boolean visible = visibleState[0];
                visibleState[0] = !visible;
                if (!visible) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor after the last character once the input type has changed.
                editText.setSelection(editText.getText().length());
                return;
            }
        }
    }
}
