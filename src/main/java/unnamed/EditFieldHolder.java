// An edit field's input view and the view whose accessibility is adjusted.
package unnamed;

import android.view.View;
import android.widget.TextView;

public class EditFieldHolder {
    public TextView inputView;
    public View rootView;
}
