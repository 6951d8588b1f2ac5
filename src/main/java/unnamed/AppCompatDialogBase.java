// The platform Dialog that AppCompatDialog builds on.
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class AppCompatDialogBase extends Dialog {
    public AppCompatDialogBase(Context context, int themeResId) {
        super(context, themeResId);
    }
}
