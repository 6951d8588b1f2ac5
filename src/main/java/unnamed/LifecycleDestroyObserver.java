/*
 * Reacts only to ON_DESTROY, removing the stored menu provider from its host. Every other
 * lifecycle event is ignored.
 */
package unnamed;

public final class LifecycleDestroyObserver implements ResultListener {
    public final MenuHost host;
    public final MenuProvider provider;

    public LifecycleDestroyObserver(MenuHost host, MenuProvider provider) {
        this.host = host;
        this.provider = provider;
    }

    @Override
    public final void onStateChanged(ResultValue source, ResultInfo event) {
        if (event == ResultInfo.ON_DESTROY) {
            host.removeMenuProvider(this.provider);
        }
    }
}
