/*
 * Keeps navigation on vnEdu pages (https on vnedu.vn or a *.vnedu.vn school site) and hands any
 * other link to another app through a view intent. It shows the progress bar while a page loads,
 * and keeps the school link it sees after login in custom_school_url. autoLoginBlocked is set by
 * a logout and read by the bridge, so the page does not sign in again on its own.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import vn.belderia.vneduquicksign.MainActivity;

public final class MainWebViewClient extends WebViewClient {
    public final MainActivity activity;
    public boolean autoLoginBlocked = false;

    public MainWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    public static boolean isAllowedUrl(String url) {
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (!"https".equalsIgnoreCase(uri.getScheme()) || host == null) return false;
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("vnedu.vn") || host.endsWith(".vnedu.vn");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (isAllowedUrl(url)) return false;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignored) {
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * A page on a school's own vnEdu site (not vnedu.vn or www.vnedu.vn) is only reached after
     * login, so its site link, with the /v5/ app path when the page has it, is saved.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressBar.setVisibility(View.GONE);
        if (!isAllowedUrl(url)) return;
        Uri uri = Uri.parse(url);
        String host = uri.getHost().toLowerCase(Locale.ROOT);
        if (host.equals("vnedu.vn") || host.equals("www.vnedu.vn")) return;
        String path = uri.getPath();
        String link = "https://" + host + (path != null && path.startsWith("/v5/") ? "/v5/" : "/");
        activity.prefs.edit().putString("custom_school_url", link).apply();
    }
}
