// An action bar's animation flag and its running animation.
package unnamed;

public final class ActionBarOverlay {
    public boolean animationsEnabled = true;
    public ActionModeHelper actionModeHelper;
}
