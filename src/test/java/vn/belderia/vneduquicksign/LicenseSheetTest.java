/*
 * Exercises the licence sheet: the input checks done on the device, the error text each server
 * refusal produces, and the stored licence state afterwards. Every server reply seen here is a
 * refusal. startStub runs before each test, and openSheet then starts MainActivity and opens the
 * sheet from the toolbar badge. Server calls go through the licence manager's executor and their
 * errors appear later, so errorShown polls with TestSupport.waitFor before reading the text. Tests
 * hide the error panel between steps so the next wait sees a fresh error rather than the previous
 * one.
 */
package vn.belderia.vneduquicksign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ApiException;
import unnamed.ApiTask;
import unnamed.LicenseClient;
import unnamed.LicenseFragment;
import unnamed.OrderInfo;

@RunWith(RobolectricTestRunner.class)
public class LicenseSheetTest {
    /**
     * Set by openSheet or directly by a test, then used for badge and started-activity checks.
     */
    private MainActivity activity;

    @Before
    public void startStub() throws Exception {
        // Starts, through TestSupport, the licence service that each test's requests reach.
        TestSupport.startLicenseStub();
    }

    /**
     * This is the preference file the licence sheet and manager use, so tests can seed or inspect
     * its keys directly.
     */
    private SharedPreferences licencePrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("vnedu_license_prefs", Context.MODE_PRIVATE);
    }

    /** Starts the app and opens the licence sheet from the toolbar badge. */
    private LicenseFragment openSheet() {
        activity = TestSupport.start();
        activity.licenseBadge.performClick();
        LicenseFragment sheet = (LicenseFragment) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    private static String errorShown(LicenseFragment sheet) throws InterruptedException {
        // The error panel turns visible only when the request's callback runs, so the text is read
        // after polling, not at once.
        TestSupport.waitFor(() -> sheet.errorPanel.getVisibility() == View.VISIBLE);
        return sheet.errorText.getText().toString();
    }

    private static void click(LicenseFragment sheet, int id) {
        sheet.findViewById(id).performClick();
    }

    @Test
    public void emailCodeRequestIsCheckedThenRefusedByTheServer() throws Exception {
        LicenseFragment sheet = openSheet();
        assertEquals(View.VISIBLE, sheet.loginPanel.getVisibility());
        // This address fails the local email check. That error is set during the click itself, so
        // it can be read without waiting.
        sheet.otpEmailInput.setText("gv.example.vn");
        click(sheet, R.id.request_otp_button);
        assertEquals("Vui lòng nhập email hợp lệ.", sheet.errorText.getText().toString());

        // Hiding the panel makes errorShown wait for the server's answer instead of returning the
        // local error again.
        sheet.errorPanel.setVisibility(View.GONE);
        // Spaces and capitals pass the local check, so the request goes out. The server's
        // UNAUTHORIZED refusal is shown through describeError, and no pending email is saved.
        sheet.otpEmailInput.setText(" GV@Truong.edu.vn ");
        click(sheet, R.id.request_otp_button);
        assertEquals(LicenseClient.describeError(new ApiException("UNAUTHORIZED", null)), errorShown(sheet));
        assertEquals("", licencePrefs().getString("pending_email", ""));
    }

    @Test
    public void pendingCodeIsCheckedCountsDownAndCanBeCancelled() throws Exception {
        // Seeds a code requested 50 s earlier. The resend button starts disabled and is enabled
        // after 11 more seconds, so the resend delay lies between 50 and 61 seconds.
        licencePrefs().edit().putString("pending_email", "gv@truong.edu.vn").putLong("otp_requested_at", System.currentTimeMillis() - 50000).commit();
        LicenseFragment sheet = openSheet();
        assertEquals(View.VISIBLE, sheet.otpPanel.getVisibility());
        assertFalse(sheet.resendOtpButton.isEnabled());
        ShadowLooper.idleMainLooper(11, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(sheet.resendOtpButton.isEnabled());
        assertEquals("Gửi lại mã", sheet.resendOtpButton.getText().toString());
        // Resend disables the button while the request runs and enables it again after the
        // expired-session refusal.
        click(sheet, R.id.resend_otp_button);
        assertFalse(sheet.resendOtpButton.isEnabled());
        assertEquals("Phiên đăng nhập đã hết hạn. Vui lòng đăng nhập lại.", errorShown(sheet));
        assertTrue(sheet.resendOtpButton.isEnabled());

        sheet.errorPanel.setVisibility(View.GONE);
        // Five digits fail the local six-digit check; six digits go to the server, which rejects
        // the code.
        sheet.otpCodeInput.setText("12345");
        click(sheet, R.id.verify_otp_button);
        assertEquals("Mã xác minh phải gồm đúng 6 chữ số.", sheet.errorText.getText().toString());
        sheet.errorPanel.setVisibility(View.GONE);
        sheet.otpCodeInput.setText("123456");
        click(sheet, R.id.verify_otp_button);
        assertEquals("Mã xác minh không đúng.", errorShown(sheet));

        // Changing email returns to the login panel and removes the pending email key entirely,
        // not just its value.
        click(sheet, R.id.change_email_button);
        assertEquals(View.VISIBLE, sheet.loginPanel.getVisibility());
        assertFalse(licencePrefs().contains("pending_email"));
    }

    @Test
    public void keysCodesAndTrialAreRefusedAndTheBadgeStaysUnlicensed() throws Exception {
        LicenseFragment sheet = openSheet();
        // In this layout the link-email button toggles the licence key panel: the first click
        // shows it and the second hides it.
        click(sheet, R.id.link_email_button);
        assertEquals(View.VISIBLE, sheet.licenseKeyPanel.getVisibility());
        // An empty key is refused locally. A key with surrounding spaces passes that check and is
        // refused by the server.
        click(sheet, R.id.activate_button);
        assertEquals("Vui lòng nhập mã bản quyền.", sheet.errorText.getText().toString());
        sheet.errorPanel.setVisibility(View.GONE);
        sheet.licenseKeyInput.setText(" abcd-1234 ");
        click(sheet, R.id.activate_button);
        assertEquals("Mã bản quyền không hợp lệ.", errorShown(sheet));
        click(sheet, R.id.link_email_button);
        assertEquals(View.GONE, sheet.licenseKeyPanel.getVisibility());

        sheet.errorPanel.setVisibility(View.GONE);
        // The login button opens the email panel, and its send button's request is refused the
        // same way as a bad key.
        click(sheet, R.id.login_button);
        assertEquals(View.VISIBLE, sheet.emailPanel.getVisibility());
        sheet.emailInput.setText("qs-2026");
        click(sheet, R.id.send_email_button);
        assertEquals("Mã bản quyền không hợp lệ.", errorShown(sheet));

        sheet.errorPanel.setVisibility(View.GONE);
        click(sheet, R.id.trial_button);
        assertEquals("Mã bản quyền không hợp lệ.", errorShown(sheet));

        // After every refusal and closing the sheet, the badge keeps the unlicensed description
        // and isLicensed stays false.
        sheet.dismiss();
        assertEquals("Kích hoạt bản quyền", activity.licenseBadge.getContentDescription());
        assertFalse(activity.isLicensed());
    }

    @Test
    public void paymentAndRestoreAreRefused() throws Exception {
        LicenseFragment sheet = openSheet();
        // A refused purchase leaves its button enabled and starts no activity.
        click(sheet, R.id.buy_year_button);
        assertEquals("Mã bản quyền không hợp lệ.", errorShown(sheet));
        assertTrue(sheet.buyYearButton.isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());

        sheet.errorPanel.setVisibility(View.GONE);
        // Restore asks for confirmation first. The positive button sends the request, which fails
        // because the email has no valid licence.
        click(sheet, R.id.restore_button);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Email này chưa có giấy phép còn hiệu lực để khôi phục.", errorShown(sheet));
    }

    @Test
    public void createdOrderShowsItsPanelOpensItsCheckoutPageAndIsCheckedThenTheChevronCloses() throws Exception {
        LicenseFragment sheet = openSheet();
        // With no order yet, these two buttons start nothing.
        click(sheet, R.id.start_trial_button);
        click(sheet, R.id.enter_key_button);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Keeps the order task the purchase button queues, to hand its callback an order.
        Object executor = sheet.licenseManager.executor;
        List<Runnable> queued = new ArrayList<>();
        // The replacement executor records tasks instead of running them. The order request
        // therefore never reaches the server, and its callback can be handed an order built here.
        // The first queued task is taken to be the order task.
        sheet.licenseManager.executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()) {
            @Override
            public void execute(Runnable task) {
                queued.add(task);
            }
        };
        click(sheet, R.id.buy_year_button);
        // Restored right after the click so later requests run normally.
        sheet.licenseManager.executor = executor;
        OrderInfo order = new OrderInfo();
        order.orderId = "ord-1";
        order.url = "https://pay.example/ord-1";
        ((ApiTask) queued.get(0)).callback.onSuccess(order);
        // A successful order switches to the start panel, leaves both buttons enabled and opens
        // the order's checkout address at once.
        assertEquals(View.VISIBLE, sheet.startPanel.getVisibility());
        assertEquals(View.GONE, sheet.loginPanel.getVisibility());
        assertTrue(sheet.enterKeyButton.isEnabled());
        assertTrue(sheet.buyYearButton.isEnabled());
        assertEquals("https://pay.example/ord-1", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        // The start-trial button reopens the same checkout address. Enter-key checks the order
        // with the server, and the refusal leaves that button enabled.
        click(sheet, R.id.start_trial_button);
        assertEquals("https://pay.example/ord-1", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        click(sheet, R.id.enter_key_button);
        assertEquals("Mã bản quyền không hợp lệ.", errorShown(sheet));
        assertTrue(sheet.enterKeyButton.isEnabled());

        // The chevron dismisses the sheet.
        click(sheet, R.id.v_chevron_down);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void savedTokenIsCheckedAndClearedWhenTheServerRejectsIt() throws Exception {
        // A saved token is checked at start-up, and once the server rejects it the token key is
        // removed; waitFor polls until that happens.
        licencePrefs().edit().putString("token", "token-from-an-old-session").commit();
        activity = TestSupport.start();
        TestSupport.waitFor(() -> !licencePrefs().contains("token"));

        // Seeding token and email again and then opening the sheet shows the expired-session
        // error, returns to login and removes both keys.
        licencePrefs().edit().putString("token", "another-old-token").putString("email", "gv@truong.edu.vn").commit();
        activity.licenseBadge.performClick();
        LicenseFragment sheet = (LicenseFragment) ShadowDialog.getLatestDialog();
        assertEquals("Phiên đăng nhập đã hết hạn. Vui lòng đăng nhập lại.", errorShown(sheet));
        assertEquals(View.VISIBLE, sheet.loginPanel.getVisibility());
        assertFalse(licencePrefs().contains("token"));
        assertFalse(licencePrefs().contains("email"));
    }

    @Test
    public void logoutAsksFirstThenReturnsToLogin() throws Exception {
        // With an expired entitlement stored, the help button shows the account panel with the
        // expired status label.
        licencePrefs().edit().putString("entitlement_json", "{\"status\":\"expired\"}").commit();
        LicenseFragment sheet = openSheet();
        click(sheet, R.id.help_button);
        assertEquals(View.VISIBLE, sheet.accountPanel.getVisibility());
        assertEquals("HẾT HẠN", sheet.licenseStatusText.getText().toString());
        // Logout asks first; confirming returns to login and leaves loadEntitlement returning
        // null.
        click(sheet, R.id.logout_button);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Thầy/cô có chắc chắn muốn đăng xuất khỏi tài khoản bản quyền trên thiết bị này không?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> sheet.loginPanel.getVisibility() == View.VISIBLE);
        assertNull(activity.licenseManager.loadEntitlement());
    }

    @Test
    public void googleSignInGoesThroughTheResultLauncherAndReportsACancel() throws Exception {
        LicenseFragment sheet = openSheet();
        // In this layout the close button starts Google sign-in through an activity result
        // launcher. Delivering RESULT_CANCELED with no data makes the sheet show a failure message
        // carrying an error code.
        click(sheet, R.id.close_button);
        org.robolectric.shadows.ShadowActivity.IntentForResult launched = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(launched.intent, Activity.RESULT_CANCELED, null);
        assertTrue(errorShown(sheet).startsWith("Đăng nhập Google thất bại (Mã lỗi "));
    }

    @Test
    public void describeErrorCoversEachKindOfCode() {
        // A null error gives the generic message. A cooldown with a time gives a wait-until
        // message, and a cooldown without one is treated like any unknown code: the generic text
        // with the code in brackets. Known codes such as OTP_EXPIRED get their own text.
        assertEquals("Có lỗi xảy ra. Vui lòng thử lại.", LicenseClient.describeError(null));
        assertTrue(LicenseClient.describeError(new ApiException("DEVICE_CHANGE_COOLDOWN", "2026-12-31T00:00:00Z")).startsWith("Thiết bị đang trong thời gian chờ đổi máy đến "));
        assertEquals("Có lỗi xảy ra (DEVICE_CHANGE_COOLDOWN). Vui lòng thử lại.", LicenseClient.describeError(new ApiException("DEVICE_CHANGE_COOLDOWN", null)));
        assertEquals("Mã đã hết hạn. Vui lòng gửi mã mới.", LicenseClient.describeError(new ApiException("OTP_EXPIRED", null)));
        assertEquals("Có lỗi xảy ra (HTTP_502). Vui lòng thử lại.", LicenseClient.describeError(new ApiException("HTTP_502", null)));
    }
}
