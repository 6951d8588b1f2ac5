/*
 * Choice in the font-size dialog (kind 1): the chosen percent, or -1 to follow the phone's text
 * size, is saved as text_zoom_percent and applied to the page at once.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import vn.belderia.vneduquicksign.MainActivity;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int[] values;
    public final String[] labels;
    public final int kind;

    public ChoiceClickListener(MainActivity activity, int[] values, String[] labels, int kind) {
        this.activity = activity;
        this.values = values;
        this.labels = labels;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.prefs.edit().putInt("text_zoom_percent", values[which]).apply();
        activity.applyTextZoom();
        Toast.makeText(activity, "Cỡ chữ: " + labels[which], Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
