// An AppCompatDelegate that puts content straight into the window's decor view.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class AppCompatDelegateImpl extends AppCompatDelegate implements LayoutInflater.Factory2 {
    /** The context content is inflated with. */
    public final Context context;
    /** The window the content goes into. */
    public final Window window;
    /** Tells the window callback that the content changed. */
    public final ContentChangeNotifier contentChangeNotifier = new ContentChangeNotifier();
    /** The action bar, if one was set up. */
    public ActionBarOverlay actionBar;
    /** The view holding android.R.id.content, set by ensureSubDecor. */
    public ViewGroup subDecor;
    /** The theme resource id. */
    public int themeResId;
    public final Object callback;
    public final Object host;
    public CharSequence title;
    public boolean created;
    public boolean stopped;
    public boolean destroyed;

    public AppCompatDelegateImpl(Context context, Window window, Object callback, Object host) {
        this.context = context;
        this.window = window;
        this.callback = callback;
        this.host = host;
    }

    /** Makes sure subDecor is set. */
    public void ensureSubDecor() {
        if (this.subDecor == null) {
            this.subDecor = (ViewGroup) this.window.getDecorView();
        }
    }

    /** Marks the delegate stopped. */
    public void onStop() {
        this.stopped = true;
    }

    @Override
    public void invalidateOptionsMenu() {
        this.window.invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    @Override
    public void onCreate() {
        this.created = true;
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
    }

    @Override
    public void setContentView(int layoutResId) {
        ViewGroup content = this.emptyContent();
        LayoutInflater.from(this.context).inflate(layoutResId, content);
        this.contentChangeNotifier.dispatchContentChanged(this.window.getCallback());
    }

    @Override
    public void setContentView(View view) {
        this.emptyContent().addView(view);
        this.contentChangeNotifier.dispatchContentChanged(this.window.getCallback());
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        this.emptyContent().addView(view, layoutParams);
        this.contentChangeNotifier.dispatchContentChanged(this.window.getCallback());
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    private ViewGroup emptyContent() {
        this.ensureSubDecor();
        ViewGroup content = (ViewGroup) this.subDecor.findViewById(android.R.id.content);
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
        public void dispatchContentChanged(Window.Callback callback) {
            if (callback != null) {
                callback.onContentChanged();
            }
        }
    }
}
