// Presents a library ActionModeBase as a platform ActionMode.
package unnamed;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/**
 * Each platform ActionMode call goes to wrappedMode, so the wrapper keeps no state of its own
 * beyond the context it uses to look up strings.
 */
public class ActionModeWrapper extends ActionMode {
    public final Context context;
    public final ActionModeBase wrappedMode;

    /**
     * The context must resolve the string resource ids passed to the int overloads of setTitle and
     * setSubtitle.
     */
    public ActionModeWrapper(Context context, ActionModeBase wrappedMode) {
        this.context = context;
        this.wrappedMode = wrappedMode;
    }

    @Override public void setTitle(CharSequence title) { wrappedMode.setTitle(title); }
    /**
     * The resource id is turned into text through the context first, so the wrapped mode only ever
     * stores CharSequence titles and subtitles.
     */
    @Override public void setTitle(int resId) { wrappedMode.setTitle(context.getString(resId)); }
    @Override public void setSubtitle(CharSequence subtitle) { wrappedMode.setSubtitle(subtitle); }
    @Override public void setSubtitle(int resId) { wrappedMode.setSubtitle(context.getString(resId)); }
    @Override public void setCustomView(View view) { wrappedMode.setCustomView(view); }
    @Override public void invalidate() { wrappedMode.invalidate(); }
    @Override public void finish() { wrappedMode.finish(); }
    /**
     * A new MenuWrapper is built on each call, so two calls return different objects around the
     * same wrapped menu.
     */
    @Override public Menu getMenu() { return new MenuWrapper(context, wrappedMode.getMenu()); }
    @Override public CharSequence getTitle() { return wrappedMode.getTitle(); }
    @Override public CharSequence getSubtitle() { return wrappedMode.getSubtitle(); }
    @Override public View getCustomView() { return wrappedMode.getCustomView(); }
    @Override public MenuInflater getMenuInflater() { return wrappedMode.getMenuInflater(); }
    /**
     * The tag is read and written directly on the wrapped mode's public field, so a tag set
     * through either object is seen by both.
     */
    @Override public Object getTag() { return wrappedMode.tag; }
    @Override public void setTag(Object tag) { wrappedMode.tag = tag; }
}
