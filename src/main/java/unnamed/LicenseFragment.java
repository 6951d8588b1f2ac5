/*
 * A bottom-sheet dialog for licensing: it signs the user in by email and a one-time code, shows
 * the licence status, and starts purchase, trial or key activation. onCreate inflates the layout,
 * binds views and click listeners, shows cached prices and then picks the first panel. The panel
 * depends on whether a login token exists, whether an email is still waiting for its code, or
 * neither. Network work runs on the LicenseClient's executor, and its results come back through
 * callback objects that call the show* methods. Those methods share the panel fields and the
 * LicenseClient's SharedPreferences, and each one hides the other main panels first.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import vn.belderia.vneduquicksign.MainActivity;
import vn.belderia.vneduquicksign.R;

public final class LicenseFragment extends BottomSheetDialog {
    public static final int DEFAULT_STATE = 0;

    /**
     * The flag is inverted for setEnabled, so passing true disables the button. A null button is
     * ignored. startPayment uses this to lock the chosen purchase button while its checkout link
     * is being created.
     */
    public static void setButtonState(Button button, boolean disabled, String text) {
        if (button == null) return;
        button.setEnabled(!disabled);
        button.setText(text);
    }

    /**
     * Walks the wrapper chain through getBaseContext until it meets a MainActivity. It returns
     * null when the chain ends at a context that is not a ContextWrapper. For example, a
     * ContextThemeWrapper around a MainActivity needs one unwrap step.
     */
    public static MainActivity findMainActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof MainActivity) {
                return (MainActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public final MainActivity mainActivity;
    /**
     * The shared LicenseClient. Its prefs and items fields are cast here to SharedPreferences and
     * ExecutorService, and every background request in this class is submitted to that executor.
     */
    public final LicenseClient licenseManager;
    public final GoogleSignInCallback listener;

    public EditText emailInput;
    public EditText otpEmailInput;
    public EditText otpCodeInput;
    public EditText licenseKeyInput;

    public TextView errorText;
    public TextView loadingText;
    public TextView otpMessageText;
    public TextView accountTitleText;
    public TextView licenseStatusText;
    public TextView licenseDetailText;
    public TextView restoreHintText;
    public TextView startTitleText;

    public LinearLayout errorPanel;
    public LinearLayout loadingPanel;
    public LinearLayout emailPanel;
    public LinearLayout loginPanel;
    public LinearLayout otpPanel;
    public LinearLayout accountPanel;
    public LinearLayout licenseKeyPanel;
    public LinearLayout startPanel;

    public Button sendEmailButton;
    public Button enterEmailButton;
    public Button requestOtpButton;
    public Button loginButton;
    public Button verifyOtpButton;
    public Button resendOtpButton;
    public Button changeEmailButton;
    public Button trialButton;
    public Button buyYearButton;
    public Button buyDeviceButton;
    public Button restoreButton;
    public Button linkEmailButton;
    public Button activateButton;
    public Button clearKeyButton;
    public Button logoutButton;
    public Button startTrialButton;
    public Button enterKeyButton;
    public Button helpButton;

    public View backdropView;
    public View closeView;

    /**
     * Kept so that a new countdown, or detaching from the window, can cancel the running timer.
     * Without this, two timers could both update the resend button.
     */
    public CountDownTimer otpTimer;
    public OrderInfo order;

    /**
     * Placeholder labels shown until updatePrices replaces them. The default of 10 trial days
     * matches the default read for config_trial_days.
     */
    public String annualPriceText = "Đang tải giá";
    public String devicePriceText = "Đang tải giá";
    public int trialDays = 10;

    public LicenseFragment(MainActivity activity, GoogleSignInCallback listener) {
        super(activity);
        // The constructor already receives a MainActivity, so the loop returns it on the first
        // check.
        mainActivity = findMainActivity(activity);
        licenseManager = LicenseClient.getInstance(activity);
        this.listener = listener;
    }

    /**
     * This must run after setContentView, because findViewById searches the inflated layout. Only
     * the chevron, the two text inputs, the backdrop and the close view are null-checked here or
     * in bindEvents.
     */
    private void bindViews() {
        errorPanel = findViewById(R.id.error_panel);
        errorText = findViewById(R.id.error_text);
        loadingPanel = findViewById(R.id.loading_panel);
        loadingText = findViewById(R.id.loading_text);
        emailPanel = findViewById(R.id.email_panel);
        emailInput = findViewById(R.id.email_input);
        sendEmailButton = findViewById(R.id.send_email_button);
        enterEmailButton = findViewById(R.id.enter_email_button);
        closeView = findViewById(R.id.close_button);
        loginPanel = findViewById(R.id.login_panel);
        otpEmailInput = findViewById(R.id.otp_email_input);
        requestOtpButton = findViewById(R.id.request_otp_button);
        loginButton = findViewById(R.id.login_button);
        backdropView = findViewById(R.id.backdrop);
        otpPanel = findViewById(R.id.otp_panel);
        otpMessageText = findViewById(R.id.otp_message_text);
        otpCodeInput = findViewById(R.id.otp_code_input);
        verifyOtpButton = findViewById(R.id.verify_otp_button);
        resendOtpButton = findViewById(R.id.resend_otp_button);
        changeEmailButton = findViewById(R.id.change_email_button);
        accountPanel = findViewById(R.id.account_panel);
        accountTitleText = findViewById(R.id.account_title_text);
        licenseStatusText = findViewById(R.id.license_status_text);
        licenseDetailText = findViewById(R.id.license_detail_text);
        trialButton = findViewById(R.id.trial_button);
        buyYearButton = findViewById(R.id.buy_year_button);
        buyDeviceButton = findViewById(R.id.buy_device_button);
        restoreButton = findViewById(R.id.restore_button);
        restoreHintText = findViewById(R.id.restore_hint_text);
        linkEmailButton = findViewById(R.id.link_email_button);
        licenseKeyPanel = findViewById(R.id.license_key_panel);
        licenseKeyInput = findViewById(R.id.license_key_input);
        activateButton = findViewById(R.id.activate_button);
        clearKeyButton = findViewById(R.id.clear_key_button);
        logoutButton = findViewById(R.id.logout_button);
        startPanel = findViewById(R.id.start_panel);
        startTitleText = findViewById(R.id.start_title_text);
        startTrialButton = findViewById(R.id.start_trial_button);
        enterKeyButton = findViewById(R.id.enter_key_button);
        helpButton = findViewById(R.id.help_button);
        ImageButton v_chevron_down = findViewById(R.id.v_chevron_down);
        if (v_chevron_down != null) {
            // Uses the same listener class as the buttons in bindEvents, with code 10, which
            // bindEvents does not assign to any button.
            v_chevron_down.setOnClickListener(new MainClickListener(this, 10));
        }
        if (emailInput != null) {
            emailInput.addTextChangedListener(new InputWatcher(emailInput));
        }
        if (licenseKeyInput != null) {
            licenseKeyInput.addTextChangedListener(new InputWatcher(licenseKeyInput));
        }
    }

    /**
     * Each button gets its own MainClickListener, distinguished by an integer code. The buttons
     * are dereferenced without null checks, so this must follow bindViews and the layout must
     * contain every one of them.
     */
    private void bindEvents() {
        enterEmailButton.setOnClickListener(new MainClickListener(this, 0));
        loginButton.setOnClickListener(new MainClickListener(this, 1));
        // One listener instance is shared by the backdrop and the close view, so tapping either
        // one triggers the same action.
        View.OnClickListener closeListener = new MainClickListener(this, 2);
        if (backdropView != null) {
            backdropView.setOnClickListener(closeListener);
        }
        if (closeView != null) {
            closeView.setOnClickListener(closeListener);
        }
        sendEmailButton.setOnClickListener(new MainClickListener(this, 3));
        requestOtpButton.setOnClickListener(new MainClickListener(this, 4));
        verifyOtpButton.setOnClickListener(new MainClickListener(this, 5));
        resendOtpButton.setOnClickListener(new MainClickListener(this, 6));
        changeEmailButton.setOnClickListener(new MainClickListener(this, 7));
        trialButton.setOnClickListener(new MainClickListener(this, 8));
        buyYearButton.setOnClickListener(new MainClickListener(this, 9));
        buyDeviceButton.setOnClickListener(new MainClickListener(this, 11));
        restoreButton.setOnClickListener(new MainClickListener(this, 12));
        linkEmailButton.setOnClickListener(new MainClickListener(this, 13));
        activateButton.setOnClickListener(new MainClickListener(this, 14));
        clearKeyButton.setOnClickListener(new MainClickListener(this, 15));
        logoutButton.setOnClickListener(new MainClickListener(this, 16));
        startTrialButton.setOnClickListener(new MainClickListener(this, 17));
        enterKeyButton.setOnClickListener(new MainClickListener(this, 18));
        helpButton.setOnClickListener(new MainClickListener(this, 19));
    }

    /**
     * The cached config is shown first so that the buttons have real prices at once. With nothing
     * cached, the defaults give 99000, 49000 and 10 days. Then an ActivateTask with mode 5 runs on
     * the executor and reports to ActivationCallback2.
     */
    private void loadPrices() {
        SharedPreferences prefs = (SharedPreferences) licenseManager.prefs;
        PriceConfig price = new PriceConfig();

        price.annualPrice = prefs.getLong("config_annual_price", 99000L);
        price.additionalPrice = prefs.getLong("config_additional_price", 49000L);
        price.trialDays = prefs.getInt("config_trial_days", 10);

        // With the defaults, updatePrices sets the buy-year label to end in "99.000đ".
        updatePrices(price);

        ActivationCallback2 callback = new ActivationCallback2(this, 0);

        LicenseClient licenseClient = licenseManager;
        ExecutorService executor = (ExecutorService) licenseClient.executor;
        ActivateTask runnable = new ActivateTask(licenseClient, 5, callback);
        executor.execute(runnable);
    }

    /**
     * The error panel and licenseKeyPanel are left untouched. Every show* method calls this first,
     * so only the panel it then reveals stays visible.
     */
    public final void hideAllPanels() {
        loadingPanel.setVisibility(View.GONE);
        emailPanel.setVisibility(View.GONE);
        loginPanel.setVisibility(View.GONE);
        otpPanel.setVisibility(View.GONE);
        accountPanel.setVisibility(View.GONE);
        startPanel.setVisibility(View.GONE);
    }

    public final void hideErrorPanel() {
        errorPanel.setVisibility(View.GONE);
    }

    /**
     * The loading panel stays up until AuthCallback receives the result of AuthRunnable from the
     * executor.
     */
    public final void checkLicense() {
        showLoading("Đang kiểm tra giấy phép...");
        hideErrorPanel();

        AuthCallback callback = new AuthCallback(this, 0);
        LicenseClient licenseClient = licenseManager;
        ((ExecutorService) licenseClient.executor)
                .execute(new AuthRunnable(licenseClient, callback, 0));
    }

    /**
     * Tries a Custom Tab first, asking it to show the page title. On any exception it falls back
     * to a plain ACTION_VIEW intent. If that also throws, the failure appears in the error panel
     * instead of crashing.
     */
    public final void openCheckoutPage(String checkoutUrl) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            Uri checkoutUri = Uri.parse(checkoutUrl);
            Context context = this.getContext();
            customTabsIntent.intent.setData(checkoutUri);
            context.startActivity(customTabsIntent.intent, customTabsIntent.startAnimationBundle);
        } catch (Exception e) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(checkoutUrl));
                this.getContext().startActivity(intent);
            } catch (Exception browserException) {
                showError("Không thể mở trình duyệt để thanh toán.");
            }
        }
    }

    /**
     * A null or empty message hides the panel rather than showing a blank error. Other panels are
     * not hidden, so an error appears alongside the current panel.
     */
    public final void showError(String message) {
        if (message == null || message.isEmpty()) {
            errorPanel.setVisibility(View.GONE);
            return;
        }

        errorText.setText(message);
        errorPanel.setVisibility(View.VISIBLE);
    }

    /**
     * A null message falls back to a generic processing text.
     */
    public final void showLoading(String message) {
        hideAllPanels();
        loadingText.setText(message == null ? "Đang xử lý..." : message);
        loadingPanel.setVisibility(View.VISIBLE);
    }

    public final void showOtpPanel(String email) {
        hideAllPanels();
        hideErrorPanel();
        otpPanel.setVisibility(View.VISIBLE);
        otpMessageText.setText("Mã xác minh 6 số đã được gửi đến email: ".concat(email));

        SharedPreferences prefs = (SharedPreferences) licenseManager.prefs;
        long otpRequestedAt = prefs.getLong("otp_requested_at", 0L);

        // Integer division truncates, so 25.9 s counts as 25. If the request was 25 s ago, 35 s
        // remain. A missing key reads as 0, which makes the elapsed time huge and the remainder
        // negative.
        long elapsedSeconds = (System.currentTimeMillis() - otpRequestedAt) / 1000L;
        long remainingSeconds = 60L - elapsedSeconds;

        // A negative remainder is clamped to 0, so startOtpCountdown enables resending at once.
        startOtpCountdown(Math.max(0L, remainingSeconds));
    }

    public final void showLoginPanel() {
        hideAllPanels();
        hideErrorPanel();
        loginPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Every optional control is hidden first, and each status branch then reveals its own set. The
     * status is matched case-insensitively. A null entitlement or an unknown status falls through
     * to the not-activated branch. In license-key mode the title is fixed, the logout button is
     * relabelled, link-email is hidden, and no branch shows purchase or restore buttons.
     */
    public final void showLicenseStatus(Entitlement entitlement) {
        hideAllPanels();
        accountPanel.setVisibility(View.VISIBLE);

        SharedPreferences prefs = (SharedPreferences) licenseManager.prefs;

        boolean isLicenseKeyMode = "license_key".equals(prefs.getString("auth_mode", null));
        String email = prefs.getString("email", null);

        if (isLicenseKeyMode) {
            email = "Bản quyền kích hoạt trên máy này";
        } else if (email == null) {
            email = "Tài khoản";
        }

        accountTitleText.setText(email);
        logoutButton.setText(isLicenseKeyMode ? "Đăng nhập email" : "Đăng xuất");
        linkEmailButton.setVisibility(isLicenseKeyMode ? View.GONE : View.VISIBLE);

        licenseKeyPanel.setVisibility(View.GONE);
        trialButton.setVisibility(View.GONE);
        buyYearButton.setVisibility(View.GONE);
        buyDeviceButton.setVisibility(View.GONE);
        restoreButton.setVisibility(View.GONE);
        restoreHintText.setVisibility(View.GONE);

        LicenseClient.isEntitlementActive(entitlement);

        if (entitlement != null && "licensed".equalsIgnoreCase(entitlement.status)) {
            licenseStatusText.setText("CHÍNH THỨC");
            licenseStatusText.setTextColor(this.getContext().getColor(R.color.qs_licensed));

            String formattedExpiry = LicenseClient.formatDate(entitlement.expiresAt);
            // For example, deviceCount 1 and maxDevices 2 give "1/2".
            String deviceUsage = "Đang dùng " + entitlement.deviceCount + "/" + entitlement.maxDevices + " máy";

            licenseDetailText.setText("Giấy phép còn hạn đến " + formattedExpiry + " · " + deviceUsage);

            // The add-device button appears only for email accounts with fewer than 2 device
            // slots. maxDevices 1 shows it, and 2 hides it.
            if (!isLicenseKeyMode && entitlement.maxDevices < 2) {
                buyDeviceButton.setVisibility(View.VISIBLE);
            }
        } else if (entitlement != null && "trial".equalsIgnoreCase(entitlement.status)) {
            licenseStatusText.setText("DÙNG THỬ");
            licenseStatusText.setTextColor(this.getContext().getColor(R.color.qs_trial));

            String formattedExpiry = LicenseClient.formatDate(entitlement.expiresAt);
            licenseDetailText.setText("Đang dùng thử miễn phí đến " + formattedExpiry);

            if (!isLicenseKeyMode) {
                buyYearButton.setVisibility(View.VISIBLE);
            }
        } else if (entitlement != null && "expired".equalsIgnoreCase(entitlement.status)) {
            licenseStatusText.setText("HẾT HẠN");
            licenseStatusText.setTextColor(-1096636);
            licenseDetailText.setText("Máy này chưa được kích hoạt hoặc giấy phép trên máy đã hết hạn. Nếu đã mua bằng email này, hãy khôi phục giấy phép.");

            if (!isLicenseKeyMode) {
                buyYearButton.setVisibility(View.VISIBLE);
                restoreButton.setVisibility(View.VISIBLE);
                restoreHintText.setVisibility(View.VISIBLE);
            }
        } else {
            licenseStatusText.setText("CHƯA KÍCH HOẠT");
            licenseStatusText.setTextColor(this.getContext().getColor(R.color.qs_text_secondary));
            // trialDays comes from the last updatePrices call, so the text follows the cached or
            // refreshed config rather than a fixed number.
            licenseDetailText.setText("Thầy/cô có " + trialDays + " ngày dùng thử miễn phí tất cả tính năng.");

            if (!isLicenseKeyMode) {
                trialButton.setVisibility(View.VISIBLE);
                buyYearButton.setVisibility(View.VISIBLE);
                restoreButton.setVisibility(View.VISIBLE);
                restoreHintText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Any running timer is cancelled first so that only one drives the resend button. Zero or
     * negative seconds re-enable the button immediately. Otherwise the button is disabled and a
     * ResendCodeTimer starts, for example 35 s becomes 35000 ms.
     */
    public final void startOtpCountdown(long remainingSeconds) {
        if (otpTimer != null) {
            otpTimer.cancel();
        }

        if (remainingSeconds <= 0L) {
            resendOtpButton.setEnabled(true);
            resendOtpButton.setText("Gửi lại mã");
            return;
        }

        resendOtpButton.setEnabled(false);
        long millisUntilFinished = remainingSeconds * 1000L;
        otpTimer = new ResendCodeTimer(this, millisUntilFinished).start();
    }

    /**
     * The plan "device_addon" locks the add-device button, and any other plan locks the buy-year
     * button. The locked button and the email go to the CacheProvider callback that receives the
     * result of ApiTask mode 1.
     */
    public final void startPayment(String plan, String email) {
        hideErrorPanel();
        Button activeButton = "device_addon".equals(plan) ? buyDeviceButton : buyYearButton;
        setButtonState(activeButton, true, "Đang tạo mã thanh toán...");

        CacheProvider callback = new CacheProvider(this, activeButton, email, 10, false);

        LicenseClient licenseClient = licenseManager;
        ExecutorService executor = (ExecutorService) licenseClient.executor;
        ApiTask task = new ApiTask(licenseClient, plan, callback, 1);
        executor.execute(task);
    }

    /**
     * A null config is ignored. The pattern "#,###" with '.' as the grouping separator turns 99000
     * into "99.000", and "đ" is appended. The null checks on the buttons let this run even when
     * they are not bound.
     */
    public final void updatePrices(PriceConfig price) {
        if (price == null) return;

        Locale locale = new Locale("vi", "VN");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);

        symbols.setGroupingSeparator('.');
        DecimalFormat formatter = new DecimalFormat("#,###", symbols);

        annualPriceText = formatter.format(price.annualPrice) + "đ";
        devicePriceText = formatter.format(price.additionalPrice) + "đ";
        trialDays = price.trialDays;

        if (buyYearButton != null) {
            String text = "⭐ Mua 1 năm · " + annualPriceText;
            buyYearButton.setText(text);
        }

        if (buyDeviceButton != null) {
            String text = "➕ Thêm 1 máy · " + devicePriceText;
            buyDeviceButton.setText(text);
        }

        if (trialButton != null) {
            String text = "🎁 Dùng thử miễn phí " + trialDays + " ngày";
            trialButton.setText(text);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must be set before bindViews, the views must be bound
        // before bindEvents, and prices are loaded before any panel shows price labels. A
        // non-empty token leads to checkLicense. Otherwise a non-empty pending_email resumes the
        // OTP panel with its remaining cooldown, and anything else shows the login panel.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_license);
        bindViews();
        bindEvents();
        loadPrices();

        String authToken = licenseManager.getAuthToken();
        if (authToken != null && !authToken.isEmpty()) {
            checkLicense();
            return;
        }
        SharedPreferences prefs = (SharedPreferences) licenseManager.prefs;
        String pendingEmail = prefs.getString("pending_email", "");
        if (!pendingEmail.isEmpty()) {
            showOtpPanel(pendingEmail);
        } else {
            showLoginPanel();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops the countdown so it no longer updates the resend button after the dialog's window
        // is gone.
        super.onDetachedFromWindow();
        if (otpTimer != null) {
            otpTimer.cancel();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each time the dialog starts, the sheet is forced into the fully expanded state.
        View designSheet = this.findViewById(R.id.design_bottom_sheet);
        if (designSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(designSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
