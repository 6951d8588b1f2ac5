/*
 * Turns the result of the Google sign-in activity into a call on the main activity's AuthListener:
 * the ID token and email on success, or a message on failure. updateUi is a separate entry that
 * refreshes the license badge and then sets the activity's license state.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;

import org.json.JSONObject;

import vn.belderia.vneduquicksign.MainActivity;

public final class GoogleSignInCallback implements ActivityResultCallback<ActivityResult>, WebViewCompat.WebMessageListener {
    public final MainActivity activity;

    public GoogleSignInCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        onSignInResult(result);
    }

    /**
     * An AndroidCredential message carries a JSON object with username and password; they go to
     * the bridge, which refuses blank values. A message that is not such an object is ignored.
     */
    @Override
    public void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
        try {
            JSONObject json = new JSONObject(message.getData());
            activity.bridge.saveCredentials(json.optString("username"), json.optString("password"));
        } catch (Exception ignored) {
        }
    }

    public void onSignInResult(ActivityResult activityResult) {
        MainActivity mainActivity = this.activity;
        Intent intent = activityResult.getData();
        Task<GoogleSignInAccount> signInTask = GoogleSignIn.getSignedInAccountFromIntent(intent);
        try {
            GoogleSignInAccount result = signInTask.getResult(ApiException.class);
            // A missing account and an account without an ID token end in the same error, so
            // onSuccess only ever receives a non-null token.
            if (result == null || result.getIdToken() == null) {
                AuthListener authListener = mainActivity.authCallback;
                // Each report is dropped when the activity has no listener set.
                if (authListener != null) {
                    authListener.onError("Không lấy được mã xác thực Google.");
                }
            } else {
                AuthListener authListener = mainActivity.authCallback;
                if (authListener != null) {
                    authListener.onSuccess(result.getIdToken(), result.getEmail());
                }
            }
        } catch (ApiException e) {
            int statusCode = e.getStatusCode();
            // Status 12501 gets only a cancellation message. Every other code gets the failure
            // prefix, with either the generic label "Mã lỗi " plus the code or a fixed
            // explanation for codes 10, 12500 and 7.
            if (statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                AuthListener authListener = mainActivity.authCallback;
                if (authListener != null) {
                    authListener.onError("Đã hủy đăng nhập Google.");
                }
            } else {
                String str = "Mã lỗi " + statusCode;
                if (statusCode == CommonStatusCodes.DEVELOPER_ERROR) {
                    str = "Mã lỗi 10 (DEVELOPER_ERROR: Cấu hình SHA-1 hoặc Client ID trên Google Cloud chưa khớp)";
                } else if (statusCode == GoogleSignInStatusCodes.SIGN_IN_FAILED) {
                    str = "Mã lỗi 12500 (SIGN_IN_FAILED: Kiểm tra Google Play Services hoặc tài khoản trên máy)";
                } else if (statusCode == CommonStatusCodes.NETWORK_ERROR) {
                    str = "Mã lỗi 7 (NETWORK_ERROR: Lỗi mạng)";
                }
                AuthListener authListener = mainActivity.authCallback;
                if (authListener != null) {
                    authListener.onError("Đăng nhập Google thất bại (" + str + ")");
                }
            }
        } catch (Exception ex) {
            // Any other exception is reported with its message, which may be null.
            AuthListener authListener = mainActivity.authCallback;
            if (authListener != null) {
                authListener.onError("Lỗi: " + ex.getMessage());
            }
        }
    }

    public void updateUi(boolean active) {
        // The badge refresh comes before setLicenseActive on every call.
        activity.updateLicenseBadge();
        activity.setLicenseActive(active);
    }
}
