/*
 * Bridge requests without text, run on the UI thread. Without a panel flag it opens the VNPT
 * SmartCA signing site (an installed app that handles the link takes it); with one, the status
 * line hides while the page's panel is open and shows again when it closes.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import vn.belderia.vneduquicksign.WebAppInterface;

public final class BridgeAction implements Runnable {
    public final WebAppInterface bridge;
    public final boolean hasPanelState;
    public final boolean panelOpen;

    public BridgeAction(WebAppInterface bridge) {
        this.bridge = bridge;
        this.hasPanelState = false;
        this.panelOpen = false;
    }

    public BridgeAction(WebAppInterface bridge, boolean panelOpen) {
        this.bridge = bridge;
        this.hasPanelState = true;
        this.panelOpen = panelOpen;
    }

    @Override
    public void run() {
        if (hasPanelState) {
            bridge.activity.statusMessage.setVisibility(panelOpen ? View.GONE : View.VISIBLE);
            return;
        }
        try {
            bridge.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://smartca.vnpt.vn")));
        } catch (Exception e) {
            Toast.makeText(bridge.activity, "Chưa mở được VNPT SmartCA.", Toast.LENGTH_SHORT).show();
        }
    }
}
