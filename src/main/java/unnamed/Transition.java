// A transition that keeps a list of listeners.
package unnamed;

import java.util.ArrayList;

public class Transition {
    public final ArrayList listeners = new ArrayList();

    public Transition addListener(TransitionListener listener) {
        listeners.add(listener);
        return this;
    }

    public Transition removeListener(TransitionListener listener) {
        listeners.remove(listener);
        return this;
    }
}
