/*
 * Reacts only to ON_DESTROY, passing the stored registry to the host's b. Every other lifecycle
 * event is ignored.
 */
package unnamed;

public final class LifecycleDestroyObserver implements ResultListener {
    public final wu host;
    public final nv registry;

    public LifecycleDestroyObserver(wu host, nv registry) {
        this.host = host;
        this.registry = registry;
    }

    @Override
    public final void onStateChanged(ResultValue source, ResultInfo event) {
        ResultInfo destroyEvent = ResultInfo.ON_DESTROY;
        wu host = this.host;
        if (event == destroyEvent) {
            host.b(this.registry);
        }
    }
}
