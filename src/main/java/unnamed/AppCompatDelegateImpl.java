// Minimal piece so the copied library code compiles: an AppCompatDelegate that puts content straight into the
// window's decor view (the one-letter names are the ones the copied code calls).
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class AppCompatDelegateImpl extends AppCompatDelegate implements LayoutInflater.Factory2 {
    /** The context content is inflated with. */
    public final Context k;
    /** The window the content goes into. */
    public final Window l;
    /** Tells the window callback that the content changed. */
    public final ContentChangeNotifier m = new ContentChangeNotifier();
    /** The action bar, if one was set up. */
    public ActionBarOverlay o;
    /** The view holding android.R.id.content, set by v. */
    public ViewGroup A;
    /** The theme resource id. */
    public int T;
    public final Object callback;
    public final Object host;
    public CharSequence title;
    public boolean created;
    public boolean stopped;
    public boolean destroyed;

    public AppCompatDelegateImpl(Context context, Window window, Object callback, Object host) {
        this.k = context;
        this.l = window;
        this.callback = callback;
        this.host = host;
    }

    /** Makes sure A is set. */
    public void v() {
        if (this.A == null) {
            this.A = (ViewGroup) this.l.getDecorView();
        }
    }

    /** Marks the delegate stopped. */
    public void z() {
        this.stopped = true;
    }

    @Override
    public void a() {
        this.l.invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    @Override
    public void c() {
        this.created = true;
    }

    @Override
    public void d() {
        this.destroyed = true;
    }

    @Override
    public void h(int layoutResId) {
        ViewGroup content = this.emptyContent();
        LayoutInflater.from(this.k).inflate(layoutResId, content);
        this.m.a(this.l.getCallback());
    }

    @Override
    public void i(View view) {
        this.emptyContent().addView(view);
        this.m.a(this.l.getCallback());
    }

    @Override
    public void j(View view, ViewGroup.LayoutParams layoutParams) {
        this.emptyContent().addView(view, layoutParams);
        this.m.a(this.l.getCallback());
    }

    @Override
    public void k(CharSequence title) {
        this.title = title;
    }

    private ViewGroup emptyContent() {
        this.v();
        ViewGroup content = (ViewGroup) this.A.findViewById(android.R.id.content);
        content.removeAllViews();
        return content;
    }

    /** No views of its own are created, so the inflater falls back to its default. */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return null;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return null;
    }

    public static final class ContentChangeNotifier {
        public void a(Window.Callback callback) {
            if (callback != null) {
                callback.onContentChanged();
            }
        }
    }
}
