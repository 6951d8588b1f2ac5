// The list view an EdgeAutoScroller drives.
package unnamed;

import android.content.Context;
import android.widget.ListView;

public class ScrollableList extends ListView {
    public ScrollableList(Context context) {
        super(context);
    }
}
