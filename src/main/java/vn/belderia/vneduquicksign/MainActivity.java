/*
 * Hosts a WebView that opens the vnEdu teacher login page, or a saved school URL that passes
 * MainWebViewClient.isAllowedUrl, and links it to native license, credential and settings
 * features. onCreate stops the whole task when IntegrityChecker.isTrusted fails. Otherwise it
 * configures the WebView and registers the AndroidBridge object and, where the feature check
 * passes, an origin-limited AndroidCredential message listener. License state from
 * LicenseClient.loadEntitlement drives both the toolbar badge (updateLicenseBadge) and the page
 * (setLicenseActive). onResume repeats the zoom, badge and page sync. WebAppInterface reads the
 * public webViewClient field directly.
 */
package vn.belderia.vneduquicksign;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import unnamed.Entitlement;
import unnamed.ScriptResultCallback;
import unnamed.MainChromeClient;
import unnamed.IntegrityChecker;
import unnamed.LicenseClient;
import unnamed.MainCallback;
import unnamed.GoogleSignInCallback;
import unnamed.DismissClickListener;
import unnamed.AuthCallback;
import unnamed.ActionClickListener;
import unnamed.DialogOnClickListener;
import unnamed.SaveCredentialsClickListener;
import unnamed.MainBackPressedCallback;
import unnamed.LicenseFragment;
import unnamed.DeleteAccountClickListener;
import unnamed.LicenseTask;
import unnamed.EmailCallback;
import unnamed.WebViewTouchListener;
import unnamed.MainWebViewClient;
import unnamed.LicenseDismissListener;

public class MainActivity extends AppCompatActivity {
    public SharedPreferences prefs;
    public WebView webView;
    public LinearProgressIndicator progressBar;
    public TextView titleView, statusMessage, hiddenLabel;
    public View licenseBadge;
    public ImageView licenseIcon;
    public ImageButton menuButton, settingsButton;
    public AppBarLayout appBar;
    public LicenseClient licenseManager;

    public ActivityResultLauncher<Intent> activityResultLauncher;
    public AuthCallback authCallback;
    public MainWebViewClient webViewClient;
    public WebAppInterface bridge;

    public long lastEventTime = 0;
    public boolean pending = false;

    /**
     * Returns false while licenseManager is still null, as it is before onCreate assigns it.
     * Otherwise it defers entirely to LicenseClient.isEntitlementActive on the stored entitlement.
     */
    public final boolean isLicensed() {
        return licenseManager != null && LicenseClient.isEntitlementActive(licenseManager.loadEntitlement());
    }

    /**
     * Pushes the license state into the current page by evaluating a script, and does nothing
     * before the WebView is bound. In both states the script writes data-qs-license-active as "1"
     * or "0" and then dispatches __qs_license_state for page scripts to react to. When active, it
     * removes the lock overlay, adds qs-open to the panel and calls openPanel only if the page
     * defines it. When inactive, it adds qs-unlicensed. The result callback is null, so page
     * errors are not reported back.
     */
    public final void setLicenseActive(boolean active) {
        if (webView == null) return;

        // Only the literal true or false is spliced into the script, so its text never varies
        // beyond that one token.
        String js = "(function() {"
                + "  var active = " + (active ? "true" : "false") + ";"
                + "  document.documentElement.dataset.qsLicenseActive = active ? '1' : '0';"
                + "  if (active) {"
                + "    document.documentElement.classList.remove('qs-unlicensed');"
                + "    var ov = document.getElementById('__qs_license_lock_overlay');"
                + "    if (ov) ov.remove();"
                + "    var p = document.getElementById('__qs_panel');"
                + "    if (p && !p.classList.contains('qs-open')) p.classList.add('qs-open');"
                + "    if (typeof openPanel === 'function') openPanel();"
                + "  } else {"
                + "    document.documentElement.classList.add('qs-unlicensed');"
                + "  }"
                + "  document.dispatchEvent(new CustomEvent('__qs_license_state'));"
                + "})()";

        webView.evaluateJavascript(js, null);
    }

    public MainActivity() {
    }

    /**
     * A stored "text_zoom_percent" above 0 is used as is, and a missing key gives 100. A value of
     * 0 or below means follow the system font scale, clamped to 80..160: fontScale 1.3 gives 130,
     * 0.7 gives 70, which is raised to 80, and 2.0 gives 200, which is cut to 160. prefs must
     * already be assigned.
     */
    public final void applyTextZoom() {
        if (webView == null) return;
        int zoom = prefs.getInt("text_zoom_percent", 100);
        if (zoom <= 0) {
            float fontScale = getResources().getConfiguration().fontScale;
            zoom = Math.round(fontScale * 100f);
            if (zoom < 80) zoom = 80;
            if (zoom > 160) zoom = 160;
        }
        webView.getSettings().setTextZoom(zoom);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Bar colours and the inset controller are styling only, so any exception here is
        // swallowed and startup continues. WindowInsetsControllerCompat picks its implementation
        // by API level; light status and navigation bar content is turned off.
        try {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#090E1C"));
            window.setNavigationBarColor(Color.parseColor("#090E1C"));
            WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());

            insetsController.setAppearanceLightStatusBars(false);
            insetsController.setAppearanceLightNavigationBars(false);
        } catch (Exception ignored) {
        }

        // prefs is assigned here because applyTextZoom, called later in onCreate and in every
        // onResume, reads it without a null check.
        prefs = getSharedPreferences("vnedu_prefs", MODE_PRIVATE);
        licenseManager = LicenseClient.getInstance(this);

        // Failing the check ends the task before any view is bound, so webView stays null and the
        // guarded methods setLicenseActive and applyTextZoom turn into no-ops.
        if (!IntegrityChecker.isTrusted(this)) {
            // Không cho chạy tiếp và thông báo cho người dùng
            Toast.makeText(this, "Phát hiện môi trường không an toàn hoặc ứng dụng đã bị sửa đổi trái phép.", Toast.LENGTH_LONG).show();
            finishAffinity();
            return;
        }

        appBar = findViewById(R.id.appBar);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        titleView = findViewById(R.id.titleView);
        statusMessage = findViewById(R.id.statusMessage);

        licenseBadge = findViewById(R.id.licenseBadge);
        licenseIcon = findViewById(R.id.licenseIcon);
        hiddenLabel = findViewById(R.id.hiddenLabel);
        menuButton = findViewById(R.id.menuButton);
        settingsButton = findViewById(R.id.settingsButton);

        // Debugging, file access and content access are off. Mixed content is never allowed, so an
        // https page cannot pull http subresources. With multiple windows unsupported, a
        // window.open request loads in this same WebView.
        WebView.setWebContentsDebuggingEnabled(false);
        webView.setBackgroundColor(Color.parseColor("#090E1C"));
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setClickable(true);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setOnTouchListener(new WebViewTouchListener());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        applyTextZoom();

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView only, in addition to first-party ones.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        bridge = new WebAppInterface(this);
        webViewClient = new MainWebViewClient(this);

        // Pages can call only the WebAppInterface methods marked @JavascriptInterface.
        // getSavedUsername, getSavedPassword and saveCredentials lack the mark, so scripts cannot
        // reach them.
        webView.addJavascriptInterface(bridge, "AndroidBridge");
        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            // Credential messages are only accepted from vnEdu origins
            Set<String> allowedOrigins = new HashSet<>();
            allowedOrigins.add("https://vnedu.vn");
            allowedOrigins.add("https://*.vnedu.vn");
            GoogleSignInCallback callback = new GoogleSignInCallback(this);
            // The origin patterns are passed as a set; the wildcard entry covers any subdomain
            // of vnedu.vn over https. Messages reach GoogleSignInCallback.
            WebViewCompat.addWebMessageListener(webView, "AndroidCredential", allowedOrigins, callback);
        }

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new MainChromeClient(this));

        licenseBadge.setOnClickListener(new DialogOnClickListener(this, 0));

        menuButton.setOnClickListener(new DialogOnClickListener(this, 2));

        settingsButton.setOnClickListener(new DialogOnClickListener(this, 5));

        getOnBackPressedDispatcher().addCallback(this, new MainBackPressedCallback(this));

        // AndroidX requires registerForActivityResult to be called before the activity is started,
        // which is why it happens in onCreate.
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new GoogleSignInCallback(this)
        );

        // This call runs only after the badge views are bound and licenseManager is set, since
        // updateLicenseBadge depends on both.
        updateLicenseBadge();

        // A license check is queued on the client's executor only when an auth token is saved. The
        // check therefore runs off the UI thread, and its result arrives through MainCallback. The
        // cast assumes the executor is an ExecutorService.
        String savedToken = licenseManager.getAuthToken();
        if (savedToken != null && !savedToken.isEmpty()) {
            LicenseClient client = licenseManager;
            MainCallback licenseCallback = new MainCallback(7, this);
            ((ExecutorService) client.executor).execute(new LicenseTask(client, licenseCallback, 0));
        }

        // The saved URL is trimmed. If it fails isAllowedUrl, the default login page loads
        // instead, although the school-connecting status text stays. A blank value such as "  "
        // skips this branch and shows the login hint.
        String vneduUrl = prefs.getString("custom_school_url", "");
        String finalUrl = "https://vnedu.vn/gv-dang-nhap";
        if (vneduUrl != null && !vneduUrl.trim().isEmpty()) {
            statusMessage.setText("Đang kết nối vnEdu trường...");
            finalUrl = vneduUrl.trim();
            if (!MainWebViewClient.isAllowedUrl(finalUrl)) {
                finalUrl = "https://vnedu.vn/gv-dang-nhap";
            }
        } else {
            statusMessage.setText("Đăng nhập để mở Sổ đầu bài");
        }

        webView.loadUrl(finalUrl);
    }

    /**
     * The login dialog is filled from the EmailCallback singleton. Every view is null-checked, so
     * a layout missing a control still opens. Saving and deleting are handed to listeners that
     * keep references to the fields and the dialog.
     */
    public final void showLoginDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_login);

        EmailCallback cm = EmailCallback.getInstance(this);

        EditText etUser = dialog.findViewById(R.id.etUsername);
        EditText etPass = dialog.findViewById(R.id.etPassword);
        ImageButton btnEye = dialog.findViewById(R.id.btnTogglePassword);
        CheckBox chkAutofill = dialog.findViewById(R.id.chkAutofill);
        CheckBox chkAutoLogin = dialog.findViewById(R.id.chkAutoLogin);
        Button btnSave = dialog.findViewById(R.id.btnSave);
        Button btnDelete = dialog.findViewById(R.id.btnDelete);
        ImageButton btnClose = dialog.findViewById(R.id.btnClose);

        if (etUser != null) etUser.setText(cm.getUsername());
        if (etPass != null) etPass.setText(cm.getPassword());
        if (chkAutofill != null) chkAutofill.setChecked(cm.isAutoFillEnabled());
        if (chkAutoLogin != null) chkAutoLogin.setChecked(cm.isAutoLoginEnabled());
        // A one-element array lets the eye-button listener flip the visibility flag, which a plain
        // captured local could not allow.
        boolean[] isShowingPassword = {false};
        if (btnEye != null && etPass != null) {
            btnEye.setOnClickListener(new ActionClickListener(isShowingPassword, etPass, 8));
        }
        if (btnClose != null) {
            btnClose.setOnClickListener(new DismissClickListener(dialog, 1));
        }
        if (btnSave != null) {
            btnSave.setOnClickListener(new SaveCredentialsClickListener(this, etUser, etPass, chkAutofill, chkAutoLogin, cm, dialog));
        }

        if (btnDelete != null) {
            boolean hasExisting;
            // Both values are read while holding cm's monitor. The delete button shows only when
            // both are non-empty, which assumes getUsername and getPassword never return null.
            synchronized (cm) {
                String user = cm.getUsername();
                String pass = cm.getPassword();
                hasExisting = !user.isEmpty() && !pass.isEmpty();
            }
            btnDelete.setVisibility(hasExisting ? View.VISIBLE : View.GONE);
            btnDelete.setOnClickListener(new DeleteAccountClickListener(this, cm, dialog));
        }

        dialog.show();
    }

    /**
     * The license dialog gets its own GoogleSignInCallback, and LicenseDismissListener runs
     * whenever it closes.
     */
    public final void showLicenseDialog() {
        Dialog dialog = new LicenseFragment(
                this,
                new GoogleSignInCallback(
                        this
                )
        );
        dialog.setOnDismissListener(new LicenseDismissListener(this));
        dialog.show();
    }

    /**
     * The status string is matched without case: licensed gives a green shield, trial an amber
     * shield with the same icon, expired a red unlicensed shield. A null entitlement or any other
     * status gives a grey prompt to activate. It reads status directly rather than
     * isEntitlementActive, and hiddenLabel is hidden in every case.
     */
    public final void updateLicenseBadge() {
        if (licenseBadge == null || licenseIcon == null) return;
        Entitlement entitlement = licenseManager.loadEntitlement();
        if (entitlement != null && "licensed".equalsIgnoreCase(entitlement.status)) {
            licenseIcon.setImageResource(R.drawable.ic_licensed_shield);
            licenseIcon.setColorFilter(Color.parseColor("#10B981"));
            licenseBadge.setContentDescription("Bản quyền chính thức");
        } else if (entitlement != null && "trial".equalsIgnoreCase(entitlement.status)) {
            licenseIcon.setImageResource(R.drawable.ic_licensed_shield);
            licenseIcon.setColorFilter(Color.parseColor("#F59E0B"));
            licenseBadge.setContentDescription("Dùng thử");
        } else if (entitlement != null && "expired".equalsIgnoreCase(entitlement.status)) {
            licenseIcon.setImageResource(R.drawable.ic_unlicensed_shield);
            licenseIcon.setColorFilter(Color.parseColor("#EF4444"));
            licenseBadge.setContentDescription("Hết hạn");
        } else {
            licenseIcon.setImageResource(R.drawable.ic_unlicensed_shield);
            licenseIcon.setColorFilter(Color.parseColor("#94A3B8"));
            licenseBadge.setContentDescription("Kích hoạt bản quyền");
        }
        if (hiddenLabel != null) hiddenLabel.setVisibility(View.GONE);
    }

    /**
     * Without a license it only opens the license dialog. Otherwise it vibrates, marks the page
     * active and calls window.__QS.reloadSchedule when present; the script returns false when that
     * function is absent, and ScriptResultCallback receives the result.
     */
    public final void refreshSchedule() {
        if (!isLicensed()) {
            showLicenseDialog();
            return;
        }

        bridge.vibrate();
        setLicenseActive(true);

        String js =
                "(function() {"
                        + " if (!window.__QS?.reloadSchedule) return false;"
                        + " window.__QS.reloadSchedule();"
                        + " return true;"
                        + " })()";

        webView.evaluateJavascript(js, new ScriptResultCallback(0, this));
    }

    /**
     * Opens the log book: the saved school link when isAllowedUrl accepts it, else the teacher
     * login page that leads there.
     */
    public final void openLogBook() {
        String url = prefs.getString("custom_school_url", "").trim();
        if (!MainWebViewClient.isAllowedUrl(url)) url = "https://vnedu.vn/gv-dang-nhap";
        statusMessage.setText("Đang mở Sổ đầu bài...");
        webView.loadUrl(url);
    }

    /**
     * Quick sign needs an active licence, as refreshSchedule does: without one the licence dialog
     * opens; with one the page is marked active, which opens its quick-sign panel.
     */
    public final void startQuickSign() {
        if (!isLicensed()) {
            showLicenseDialog();
            return;
        }
        bridge.vibrate();
        setLicenseActive(true);
    }

    public final void showHelp() {
        new AlertDialog.Builder(this)
                .setTitle("Hướng dẫn sử dụng")
                .setMessage("1. Đăng nhập vnEdu bằng tài khoản giáo viên.\n"
                        + "2. Mở Sổ đầu bài từ menu.\n"
                        + "3. Kích hoạt bản quyền ở biểu tượng khiên để dùng Ký nhanh và tải lại thời khóa biểu.\n"
                        + "4. Lưu tài khoản vnEdu trên máy để tự điền khi đăng nhập.")
                .setPositiveButton("Đã hiểu", null)
                .show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        applyTextZoom();
        updateLicenseBadge();
        setLicenseActive(LicenseClient.isEntitlementActive(licenseManager.loadEntitlement()));
    }
}
