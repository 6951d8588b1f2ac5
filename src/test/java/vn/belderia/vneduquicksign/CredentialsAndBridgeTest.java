/*
 * Drives the account dialog, the encrypted credential store and the page bridge methods under
 * Robolectric, and checks each through what reaches the screen or the shared preferences. Each
 * test starts a fresh MainActivity through TestSupport.start and reads the account store through
 * EmailCallback.getInstance. That lets values saved by the dialog, by the bridge and by page
 * messages all be read back from one place. Dialogs and toasts are inspected through Robolectric's
 * shadows, and the main looper is idled where a confirmation hands work back to it.
 */
package vn.belderia.vneduquicksign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.webkit.WebMessageCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.EmailCallback;
import unnamed.GoogleSignInCallback;
import unnamed.LicenseFragment;

@RunWith(RobolectricTestRunner.class)
public class CredentialsAndBridgeTest {

    /**
     * Opens the dialog the way the page would, through the bridge. It returns whichever dialog
     * Robolectric recorded last, so it relies on the account dialog being the last one that call
     * shows.
     */
    private static Dialog openAccountDialog(MainActivity activity) {
        activity.bridge.openAccountSettings();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Callers pass raw text, so the dialog's own trimming and checks are what get exercised.
     */
    private static void type(Dialog dialog, String user, String pass) {
        ((EditText) dialog.findViewById(R.id.etUsername)).setText(user);
        ((EditText) dialog.findViewById(R.id.etPassword)).setText(pass);
    }

    @Test
    public void accountDialogSavesShowsDeleteAndDeletes() {
        MainActivity activity = TestSupport.start();
        Dialog dialog = openAccountDialog(activity);
        // A fresh store has nothing to delete, so the delete button starts hidden while autofill
        // starts checked.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnDelete).getVisibility());
        assertTrue(((CheckBox) dialog.findViewById(R.id.chkAutofill)).isChecked());
        // Surrounding spaces in the username are dropped on save (" gv01 " is stored as "gv01"),
        // while the password keeps its inner space, as the asserts below show.
        type(dialog, " gv01 ", "mk 123");
        ((CheckBox) dialog.findViewById(R.id.chkAutoLogin)).setChecked(true);
        dialog.findViewById(R.id.btnSave).performClick();
        // A valid save closes the dialog by itself.
        assertFalse(dialog.isShowing());

        EmailCallback account = EmailCallback.getInstance(activity);
        assertEquals("gv01", account.getUsername());
        assertEquals("mk 123", account.getPassword());
        assertTrue(account.isAutoLoginEnabled());
        // The bridge reports the auto-login flag the store holds, as long as the page client has
        // not blocked it.
        assertTrue(activity.bridge.isAutoLoginEnabled());

        // Reopening fills the fields from the store, and a saved account now makes the delete
        // button visible.
        Dialog again = openAccountDialog(activity);
        assertEquals("gv01", ((EditText) again.findViewById(R.id.etUsername)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.btnDelete).getVisibility());
        again.findViewById(R.id.btnDelete).performClick();
        // Deleting asks first; only the positive button of that confirmation clears the account.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the confirmation posted to the main looper before the dialog and store are
        // checked. Afterwards the fields read back as empty strings, not null.
        ShadowLooper.idleMainLooper();
        assertFalse(again.isShowing());
        assertEquals("", account.getUsername());
        assertEquals("", account.getPassword());
    }

    @Test
    public void accountDialogRefusesBlankUsernameAndEmptyPassword() {
        MainActivity activity = TestSupport.start();
        Dialog dialog = openAccountDialog(activity);
        // A username of only spaces counts as blank, so save is refused with the username toast
        // even though the password is filled.
        type(dialog, "   ", "secret");
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Vui lòng nhập tên đăng nhập.", ShadowToast.getTextOfLatestToast());
        // An empty password is refused next; the dialog stays open and nothing reaches the store
        // across both tries.
        type(dialog, "gv01", "");
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Vui lòng nhập mật khẩu.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("", EmailCallback.getInstance(activity).getUsername());
    }

    @Test
    public void eyeButtonShowsAndHidesThePassword() {
        MainActivity activity = TestSupport.start();
        Dialog dialog = openAccountDialog(activity);
        EditText pass = dialog.findViewById(R.id.etPassword);
        View eye = dialog.findViewById(R.id.btnTogglePassword);
        // Each click of the eye button flips the field between the visible-password and password
        // input variations.
        eye.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pass.getInputType());
        eye.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pass.getInputType());
    }

    @Test
    public void passwordIsStoredEncryptedAndReadBack() {
        MainActivity activity = TestSupport.start();
        EmailCallback.getInstance(activity).save("gv01", "mật khẩu", true, false);
        // Dumps every stored preference as one string so the check covers all keys. The password
        // must appear only with the "gcm1:" prefix and never as plain text.
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("vnedu_account", Context.MODE_PRIVATE).getAll().toString();
        assertTrue(stored.contains("gcm1:"));
        assertFalse(stored.contains("mật khẩu"));
        // Two encryptions of the same text must differ, so equal passwords cannot be spotted by
        // comparing stored values. Reading back still returns the original text, diacritics
        // included.
        assertNotEquals(EmailCallback.encrypt("x"), EmailCallback.encrypt("x"));
        assertEquals("mật khẩu", EmailCallback.getInstance(activity).getPassword());
    }

    @Test
    public void bridgeCallsReachTheScreen() {
        MainActivity activity = TestSupport.start();
        WebAppInterface bridge = activity.bridge;
        // Each bridge call below is checked by its visible effect: a toast, the status text, a
        // vibration, a started activity or a dialog.
        bridge.showToast("Đã ký 3 tiết");
        assertEquals("Đã ký 3 tiết", ShadowToast.getTextOfLatestToast());
        // The two name parts arrive given name first but appear in the greeting in the reverse
        // order.
        bridge.onTeacherDetected("An", "Nguyễn Văn");
        assertEquals("Xin chào thầy/cô Nguyễn Văn An", activity.statusMessage.getText().toString());
        // The status line hides while the page's panel is visible and comes back when it closes.
        bridge.onPanelVisibilityChanged(true);
        assertEquals(View.GONE, activity.statusMessage.getVisibility());
        bridge.onPanelVisibilityChanged(false);
        assertEquals(View.VISIBLE, activity.statusMessage.getVisibility());

        bridge.vibrate();
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // Opening the signing service starts an activity whose data is that service's web address.
        bridge.openSmartCA();
        assertEquals("https://smartca.vnpt.vn", shadowOf(activity).getNextStartedActivity().getDataString());

        EmailCallback.getInstance(activity).save("gv01", "pw", true, true);
        // With auto-login blocked by the page client, the bridge reports it off even though the
        // store has it on. A manual login click makes it report on again, with autofill on as
        // well.
        activity.webViewClient.autoLoginBlocked = true;
        assertFalse(bridge.isAutoLoginEnabled());
        bridge.onManualLoginClicked();
        assertTrue(bridge.isAutoLoginEnabled());
        assertTrue(bridge.isAutoFillEnabled());

        // Without a licence, the script sent to the page sets active to false, and asking for the
        // panel opens the licence sheet instead.
        bridge.requestLicenseCheck();
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("var active = false;"));
        bridge.onPanelOpenRequested();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LicenseFragment);
        ShadowDialog.getLatestDialog().dismiss();
        bridge.openLicenseDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void credentialMessagesFromThePageSaveThroughTheBridge() {
        MainActivity activity = TestSupport.start();
        GoogleSignInCallback listener = new GoogleSignInCallback(activity);
        // A blank username, an empty password and a body that is not JSON are all dropped without
        // saving anything.
        listener.onPostMessage(activity.webView, new WebMessageCompat("{\"username\":\"  \",\"password\":\"pw\"}"), null, true, null);
        listener.onPostMessage(activity.webView, new WebMessageCompat("{\"username\":\"gv02\",\"password\":\"\"}"), null, true, null);
        listener.onPostMessage(activity.webView, new WebMessageCompat("not json"), null, true, null);
        assertEquals("", EmailCallback.getInstance(activity).getUsername());

        // A complete message saves both values and confirms with a toast.
        listener.onPostMessage(activity.webView, new WebMessageCompat("{\"username\":\"gv02\",\"password\":\"pw2\"}"), null, true, null);
        assertEquals("gv02", EmailCallback.getInstance(activity).getUsername());
        assertEquals("pw2", EmailCallback.getInstance(activity).getPassword());
        assertEquals("Đã lưu tài khoản vnEdu trên máy.", ShadowToast.getTextOfLatestToast());
    }
}
