// Base that keeps a fragment together with its tag.
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class FragmentTab {
    public final Fragment fragment;
    public final String tag;

    public FragmentTab(Fragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }
}
