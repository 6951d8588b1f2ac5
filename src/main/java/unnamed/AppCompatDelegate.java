// The delegate an AppCompatDialog hands its content, title, menu and lifecycle steps to.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class AppCompatDelegate {
    /** Invalidates the options menu. */
    public abstract void invalidateOptionsMenu();

    /** Creates the delegate's state. */
    public abstract void onCreate();

    /** Destroys the delegate's state. */
    public abstract void onDestroy();

    /** Sets the content from a layout resource. */
    public abstract void setContentView(int layoutResId);

    /** Sets the content to a view. */
    public abstract void setContentView(View view);

    /** Sets the content to a view with layout params. */
    public abstract void setContentView(View view, ViewGroup.LayoutParams layoutParams);

    /** Sets the title. */
    public abstract void setTitle(CharSequence title);
}
