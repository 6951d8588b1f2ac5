// Pairs a LiveData source with an observer; subclasses decide isEnabled.
package unnamed;

import androidx.lifecycle.LiveData;

public abstract class ObserverHolder {
    public final LiveData source;
    public final DataObserver observer;

    public ObserverHolder(LiveData source, DataObserver observer) {
        this.source = source;
        this.observer = observer;
    }

    public abstract boolean isEnabled();
}
