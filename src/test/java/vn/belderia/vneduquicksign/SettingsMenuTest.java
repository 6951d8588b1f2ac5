/*
 * Exercises MainActivity's settings bottom sheet under Robolectric. Each test starts a fresh
 * activity through TestSupport.start, opens the sheet with the settings button and clicks a row.
 * It then checks the dialog the row showed, the saved preferences, the WebView's last loaded URL,
 * toasts or started intents. The helpers read the shared activity field, so a test must assign it
 * before calling them. ShadowDialog.getLatestDialog picks up whatever a click showed, so each
 * check has to follow the click it depends on.
 */
package vn.belderia.vneduquicksign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.EmailCallback;
import unnamed.LicenseFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {
    /**
     * Null until a test assigns it from TestSupport.start; every helper below depends on it.
     */
    private MainActivity activity;

    /** Opens the menu from the settings button and clicks one of its rows. */
    private Dialog clickRow(int rowId) {
        activity.settingsButton.performClick();
        BottomSheetDialog menu = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        menu.findViewById(rowId).performClick();
        // A row click must dismiss the sheet; the latest dialog is then whatever the row opened,
        // or the dismissed sheet itself if the row opened nothing.
        assertFalse(menu.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Opens and dismisses the sheet only to read the font-size row's label, which follows a
     * preference change made between openings.
     */
    private String fontLabel() {
        activity.settingsButton.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        String label = ((TextView) menu.findViewById(R.id.menu_font_size_val)).getText().toString();
        menu.dismiss();
        return label;
    }

    private static void positive(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted to the main looper, so toasts, saved preferences
        // and WebView loads are in place before the assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rowsOpenLogBookQuickSignHelpAndClose() {
        activity = TestSupport.start();
        activity.settingsButton.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("Phiên bản 1.0.17 · appmaker.example ↗", ((TextView) menu.findViewById(R.id.menu_version)).getText().toString());
        // The close row only dismisses the sheet.
        menu.findViewById(R.id.row_close).performClick();
        assertFalse(menu.isShowing());

        // Loading a blank page first means the later URL check proves that the row itself loaded
        // the login address, not the start-up load.
        activity.webView.loadUrl("about:blank");
        clickRow(R.id.row_settings);
        assertEquals("https://vnedu.vn/gv-dang-nhap", shadowOf(activity.webView).getLastLoadedUrl());
        // These checks cover only the type of dialog each row shows.
        assertTrue(clickRow(R.id.row_biometric) instanceof LicenseFragment);
        assertTrue(clickRow(R.id.row_schedule) instanceof AlertDialog);
    }

    @Test
    public void fontSizeChoiceIsSavedAppliedAndLabelled() {
        activity = TestSupport.start();
        assertEquals("Chuẩn (100%) · Bấm để đổi cỡ chữ", fontLabel());
        AlertDialog dialog = (AlertDialog) clickRow(R.id.row_font_size);
        // At the default zoom, list position 0 is the checked option.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        // Choosing position 2 stores 130 under text_zoom_percent and applies it to the WebView's
        // text zoom at once.
        dialog.getListView().performItemClick(null, 2, 2);
        assertEquals(130, activity.prefs.getInt("text_zoom_percent", 0));
        assertEquals(130, activity.webView.getSettings().getTextZoom());
        assertEquals("Rất lớn (130%) · Bấm để đổi cỡ chữ", fontLabel());

        // commit writes the value before the label is read; 120 gets a bare percentage label here,
        // and the list falls back to checking position 0.
        activity.prefs.edit().putInt("text_zoom_percent", 120).commit();
        assertEquals("120% · Bấm để đổi cỡ chữ", fontLabel());
        dialog = (AlertDialog) clickRow(R.id.row_font_size);
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        // Position 4 stores -1, which the label shows as automatic.
        dialog.getListView().performItemClick(null, 4, 4);
        assertEquals(-1, activity.prefs.getInt("text_zoom_percent", 0));
        assertTrue(fontLabel().startsWith("Tự động ("));
    }

    @Test
    public void schoolLinkIsSavedAndOpenedOrRefused() {
        activity = TestSupport.start();
        Dialog dialog = clickRow(R.id.row_reload);
        EditText input = findEditText(dialog);
        input.setText("http://thpt-a.vnedu.vn/v5/");
        // An http link is refused with a toast, and the preference stays at its empty default.
        positive(dialog);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Link không hợp lệ."));
        assertEquals("", activity.prefs.getString("custom_school_url", ""));

        dialog = clickRow(R.id.row_reload);
        // Surrounding spaces are trimmed before the link is saved and loaded.
        findEditText(dialog).setText(" https://thpt-a.vnedu.vn/v5/ ");
        positive(dialog);
        assertEquals("https://thpt-a.vnedu.vn/v5/", activity.prefs.getString("custom_school_url", ""));
        assertEquals("https://thpt-a.vnedu.vn/v5/", shadowOf(activity.webView).getLastLoadedUrl());
        // Reopening the row prefills the input with the saved link.
        assertEquals("https://thpt-a.vnedu.vn/v5/", findEditText(clickRow(R.id.row_reload)).getText().toString());
    }

    @Test
    public void resetSessionReloadsTheLoginPage() {
        activity = TestSupport.start();
        activity.webView.loadUrl("https://thpt-a.vnedu.vn/v5/");
        // This row reloads the login address over the page already open and announces it with a
        // toast.
        clickRow(R.id.row_privacy);
        assertEquals("https://vnedu.vn/gv-dang-nhap", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("Đang mở trang đăng nhập giáo viên...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutKeepsOrDeletesTheSavedAccount() {
        activity = TestSupport.start();
        EmailCallback account = EmailCallback.getInstance(activity);
        // Saves an account under the username gv01 so the two logout paths can be compared.
        account.save("gv01", "pw", true, true);

        // Confirming without ticking the box blocks auto-login in the client, turns it off in the
        // bridge, keeps the username and loads the login page.
        positive(clickRow(R.id.row_about));
        assertTrue(activity.webViewClient.autoLoginBlocked);
        assertFalse(activity.bridge.isAutoLoginEnabled());
        assertEquals("gv01", account.getUsername());
        assertEquals("https://vnedu.vn/gv-dang-nhap", shadowOf(activity.webView).getLastLoadedUrl());

        Dialog dialog = clickRow(R.id.row_about);
        // Ticking the box before confirming deletes the saved account, so the username reads back
        // empty.
        findCheckBox(dialog).setChecked(true);
        positive(dialog);
        assertEquals("", account.getUsername());
    }

    @Test
    public void aboutSheetButtonsCloseItAndLinksOpenTheirPages() {
        activity = TestSupport.start();
        Dialog about = clickRow(R.id.row_license);
        assertEquals("Phiên bản 1.0.17", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.about_facebook).performClick();
        // getNextStartedActivity takes intents off a queue in order, so each check sees the intent
        // from the click just before it.
        assertEquals("https://appmaker.example/privacy-vnedu-quick-sign.html", shadowOf(activity).getNextStartedActivity().getDataString());
        about.findViewById(R.id.about_website).performClick();
        assertEquals("https://appmaker.example/delete-account-vnedu-quick-sign.html", shadowOf(activity).getNextStartedActivity().getDataString());
        about.findViewById(R.id.about_terms).performClick();
        assertEquals("https://appmaker.example", shadowOf(activity).getNextStartedActivity().getDataString());
        // The licences button closes the about sheet.
        about.findViewById(R.id.about_licenses).performClick();
        assertFalse(about.isShowing());
    }

    private static EditText findEditText(Dialog dialog) {
        return (EditText) find(dialog, EditText.class);
    }

    private static CheckBox findCheckBox(Dialog dialog) {
        return (CheckBox) find(dialog, CheckBox.class);
    }

    /**
     * Walks the window's view tree breadth-first from the decor view and returns the first view of
     * the given type; if none is found it throws an AssertionError naming the type, which fails
     * the test.
     */
    private static android.view.View find(Dialog dialog, Class<?> type) {
        java.util.ArrayDeque<android.view.View> queue = new java.util.ArrayDeque<>();
        queue.add(dialog.getWindow().getDecorView());
        while (!queue.isEmpty()) {
            android.view.View view = queue.poll();
            if (type.isInstance(view)) return view;
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) queue.add(group.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
