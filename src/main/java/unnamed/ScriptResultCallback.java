/*
 * Result of a page script run by MainActivity. Kind 0 is the schedule reload: "false" means the
 * page has no schedule to reload, which the user is told.
 */
package unnamed;

import android.webkit.ValueCallback;
import android.widget.Toast;

import vn.belderia.vneduquicksign.MainActivity;

public final class ScriptResultCallback implements ValueCallback<String> {
    public final int kind;
    public final MainActivity activity;

    public ScriptResultCallback(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        if (kind == 0 && "false".equals(value)) {
            Toast.makeText(activity, "Chưa thấy thời khóa biểu trên trang này. Hãy mở Sổ đầu bài.", Toast.LENGTH_SHORT).show();
        }
    }
}
