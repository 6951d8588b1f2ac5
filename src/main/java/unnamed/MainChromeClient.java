/*
 * Shows the page's load progress in the progress bar and its title in the toolbar.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import vn.belderia.vneduquicksign.MainActivity;

public final class MainChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public MainChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // The bar is shown for any value below 100 and hidden at 100, so a load that reports 100
        // straight away never shows it.
        activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Null or blank titles are ignored, so the toolbar keeps its previous title instead of
        // going empty.
        if (title != null && !title.trim().isEmpty()) activity.titleView.setText(title);
    }
}
