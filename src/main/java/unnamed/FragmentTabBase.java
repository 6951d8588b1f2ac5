/*
 * An abstract layer that passes the fragment and tag to FragmentTab's constructor unchanged.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class FragmentTabBase extends FragmentTab {
    public FragmentTabBase(Fragment tab, String tag) {
        super(tab, tag);
    }
}
