/*
 * Mode 3 and 4 deliver a value or an ApiException to a ResultCallback on the main thread; mode 5
 * runs on the executor, loads the prices and posts them back.
 */
package unnamed;

public final class ActivateTask implements Runnable {
    public final Object target;
    public final int mode;
    public final Object value;

    public ActivateTask(Object target, int mode, Object value) {
        this.target = target;
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 3:
                ((ResultCallback) target).onSuccess(value);
                return;
            case 4:
                ((ResultCallback) target).onFailure((ApiException) value);
                return;
            default:
                LicenseClient client = (LicenseClient) target;
                LicenseRequests.deliver(client, (ResultCallback) value, () -> LicenseRequests.fetchPrices(client));
        }
    }
}
