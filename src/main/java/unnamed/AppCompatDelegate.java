// Minimal piece so the copied library code compiles: the delegate an AppCompatDialog hands its content,
// title, menu and lifecycle steps to (the one-letter names are the ones the copied code calls).
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class AppCompatDelegate {
    public static final DelegateFactory a = new DelegateFactory();

    /** Invalidates the options menu. */
    public abstract void a();

    /** Creates the delegate's state. */
    public abstract void c();

    /** Destroys the delegate's state. */
    public abstract void d();

    /** Sets the content from a layout resource. */
    public abstract void h(int layoutResId);

    /** Sets the content to a view. */
    public abstract void i(View view);

    /** Sets the content to a view with layout params. */
    public abstract void j(View view, ViewGroup.LayoutParams layoutParams);

    /** Sets the title. */
    public abstract void k(CharSequence title);
}
