// A library action mode with a title, subtitle, custom view and menu.
package unnamed;

import android.view.MenuInflater;
import android.view.View;

/**
 * Subclasses supply finish, invalidate, the menu and its inflater. Title, subtitle, custom view
 * and tag are plain fields, and each getter returns the exact reference its setter stored.
 */
public abstract class ActionModeBase {
    public Object tag;
    public CharSequence title;
    public CharSequence subtitle;
    public View customView;
    /**
     * The title hint is only stored as a field; no method in this class reads or sets it.
     */
    public boolean titleOptionalHint;

    public abstract void finish();

    public abstract void invalidate();

    public abstract MenuBase getMenu();

    public abstract MenuInflater getMenuInflater();

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    public View getCustomView() {
        return customView;
    }

    public void setCustomView(View view) {
        this.customView = view;
    }
}
