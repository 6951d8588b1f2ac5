/*
 * Checks MainActivity's start-up, web page handling and menu actions under Robolectric. Each test
 * seeds the preference files the activity reads and then starts a fresh activity through
 * TestSupport.start. The saved school address, text zoom percent and entitlement JSON are written
 * straight to shared preferences. Their effects are read back from the WebView shadow, the toolbar
 * views and the dialogs shown. The page client's address filter, page-finished handling and back
 * navigation are driven directly through MainWebViewClient and the back dispatcher.
 */
package vn.belderia.vneduquicksign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import unnamed.LicenseFragment;
import unnamed.MainWebViewClient;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes the key the activity reads at start-up and the page client fills in when a school
     * page finishes.
     */
    private void saveSchoolUrl(String url) {
        app.getSharedPreferences("vnedu_prefs", Context.MODE_PRIVATE).edit().putString("custom_school_url", url).commit();
    }

    private void saveEntitlement(String json) {
        app.getSharedPreferences("vnedu_license_prefs", Context.MODE_PRIVATE).edit().putString("entitlement_json", json).commit();
    }

    @Test
    public void untrustedAppStopsBeforeAnyViewIsBound() {
        // Marking the app debuggable makes start-up stop early: the activity finishes with a toast
        // and leaves webView null.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        MainActivity activity = TestSupport.start();
        assertTrue(activity.isFinishing());
        assertNull(activity.webView);
        assertEquals("Phát hiện môi trường không an toàn hoặc ứng dụng đã bị sửa đổi trái phép.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedSchoolUrlLoadsWhenAllowedAndTheLoginPageOtherwise() {
        // The saved address is trimmed before loading. A plain http address is not loaded; the
        // login page is used instead, with the connecting status shown.
        saveSchoolUrl("  https://thpt-a.vnedu.vn/v5/  ");
        assertEquals("https://thpt-a.vnedu.vn/v5/", shadowOf(TestSupport.start().webView).getLastLoadedUrl());

        saveSchoolUrl("http://thpt-a.vnedu.vn/v5/");
        MainActivity activity = TestSupport.start();
        assertEquals("https://vnedu.vn/gv-dang-nhap", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("Đang kết nối vnEdu trường...", activity.statusMessage.getText().toString());

        // isAllowedUrl matches the host as a whole, not by prefix or suffix: hosts that only start
        // or end with the allowed text are refused, and letter case is ignored.
        assertFalse(MainWebViewClient.isAllowedUrl("https://vnedu.vn.example.com/"));
        assertFalse(MainWebViewClient.isAllowedUrl("https://evilvnedu.vn/"));
        assertTrue(MainWebViewClient.isAllowedUrl("https://VNEDU.VN/gv-dang-nhap"));
    }

    @Test
    public void textZoomFollowsTheSavedPercentOrTheClampedFontScale() {
        MainActivity activity = TestSupport.start();
        assertEquals(100, activity.webView.getSettings().getTextZoom());

        // A percent of -1 means follow the font scale. Scale 1.3 gives 130, the scale times 100,
        // while 2.0 gives 160 and 0.7 gives 80, so the result is held between 80 and 160.
        activity.prefs.edit().putInt("text_zoom_percent", -1).commit();
        RuntimeEnvironment.setFontScale(2.0f);
        activity.applyTextZoom();
        assertEquals(160, activity.webView.getSettings().getTextZoom());
        RuntimeEnvironment.setFontScale(0.7f);
        activity.applyTextZoom();
        assertEquals(80, activity.webView.getSettings().getTextZoom());
        RuntimeEnvironment.setFontScale(1.3f);
        activity.applyTextZoom();
        assertEquals(130, activity.webView.getSettings().getTextZoom());

        // A saved percent overrides the font scale and is applied again on resume.
        activity.prefs.edit().putInt("text_zoom_percent", 145).commit();
        activity.onResume();
        assertEquals(145, activity.webView.getSettings().getTextZoom());
    }

    @Test
    public void badgeShowsEachLicenceStateAndThePageIsToldItIsInactive() {
        MainActivity activity = TestSupport.start();
        assertEquals("Kích hoạt bản quyền", activity.licenseBadge.getContentDescription());
        assertEquals(View.GONE, activity.hiddenLabel.getVisibility());
        // Without a licence, the script pushed into the page sets active to false.
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("var active = false;"));

        // Past expiry dates: the badge follows the status while the licence check still fails.
        String[][] cases = {{"licensed", "Bản quyền chính thức"}, {"trial", "Dùng thử"}, {"expired", "Hết hạn"}, {"revoked", "Kích hoạt bản quyền"}};
        // Each status picks its own badge description, and revoked falls back to the unlicensed
        // one. isLicensed stays false in every case, each having a past expiry.
        for (String[] c : cases) {
            saveEntitlement("{\"status\":\"" + c[0] + "\",\"expiresAt\":\"2020-01-01T00:00:00Z\"}");
            activity.updateLicenseBadge();
            assertEquals(c[0], c[1], activity.licenseBadge.getContentDescription());
            assertFalse(activity.isLicensed());
        }
    }

    @Test
    public void backGoesBackInThePageHistoryThenLeavesAndStillGoesBackAfterLeaving() {
        MainActivity activity = TestSupport.start();
        ShadowWebView web = shadowOf(activity.webView);
        // Back steps the WebView back when it can, and finishes the activity only when it cannot.
        web.setCanGoBack(true);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        web.setCanGoBack(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());

        // A press that comes after finishing has begun still reaches the page history.
        web.setCanGoBack(true);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(2, web.getGoBackInvocations());
    }

    @Test
    public void refreshWithoutLicenceOpensTheLicenceSheet() {
        MainActivity activity = TestSupport.start();
        // Without a licence, the menu button opens the licence sheet.
        activity.menuButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LicenseFragment);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pageClientKeepsVneduPagesHandsOutOthersAndRemembersTheSchoolLink() {
        MainActivity activity = TestSupport.start();
        MainWebViewClient client = activity.webViewClient;
        // Pages on the allowed host stay in the WebView (false); other addresses go to an
        // ACTION_VIEW intent and are consumed (true).
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, request("https://vnedu.vn/tin-tuc")));
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("https://example.org/a")));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/a", started.getDataString());

        // The login page is not remembered. A school page is stored up to its last directory,
        // dropping the file name and fragment, so /v5/index.html#/so-dau-bai is kept as the origin
        // plus /v5/.
        client.onPageFinished(activity.webView, "https://vnedu.vn/gv-dang-nhap");
        assertEquals("", activity.prefs.getString("custom_school_url", ""));
        client.onPageFinished(activity.webView, "https://thpt-b.vnedu.vn/v5/index.html#/so-dau-bai");
        assertEquals("https://thpt-b.vnedu.vn/v5/", activity.prefs.getString("custom_school_url", ""));
        // Finishing a page also hides the progress bar.
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // The chrome client copies each received title into the toolbar title.
        activity.webView.getWebChromeClient().onReceivedTitle(activity.webView, "Sổ đầu bài");
        assertEquals("Sổ đầu bài", activity.titleView.getText().toString());
    }

    @Test
    public void menuMethodsOpenTheLogBookAskForALicenceAndShowHelp() {
        saveSchoolUrl("https://thpt-a.vnedu.vn/v5/");
        MainActivity activity = TestSupport.start();
        // Loading a blank page first ensures the load recorded last comes from openLogBook.
        activity.webView.loadUrl("about:blank");
        activity.openLogBook();
        assertEquals("https://thpt-a.vnedu.vn/v5/", shadowOf(activity.webView).getLastLoadedUrl());

        // Quick sign without a licence shows the licence sheet, and help shows an alert dialog.
        activity.startQuickSign();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LicenseFragment);

        activity.showHelp();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    /**
     * Builds a minimal request for shouldOverrideUrlLoading: a main-frame GET with a user gesture,
     * no redirect and no headers.
     */
    private static android.webkit.WebResourceRequest request(String url) {
        return new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }
}
