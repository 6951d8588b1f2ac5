/*
 * An ObserverHolder for a source and observer whose isEnabled check always returns true.
 */
package unnamed;

public final class DefaultLifecycleAdapter extends ObserverHolder {
    @Override
    public final boolean isEnabled() {
        return true;
    }

    public DefaultLifecycleAdapter(androidx.lifecycle.LiveData source, DataObserver observer) {
        super(source, observer);
    }
}
