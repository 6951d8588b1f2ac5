/*
 * Abstract Fragment base holding an insertion-ordered set of listeners, with no duplicates.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public abstract class ListenerFragment
extends Fragment {
    public final LinkedHashSet listeners = new LinkedHashSet();

}
