// The AppCompatDialog a menu is shown in.
package unnamed;

import android.content.Context;

public class MenuPopupDialog extends AppCompatDialog {
    public MenuPopupDialog(Context context, int theme) {
        super(context, theme);
    }
}
