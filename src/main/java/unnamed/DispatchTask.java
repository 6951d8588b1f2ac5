/*
 * Account actions without input: mode 2 starts the free trial, mode 3 restores the email's licence.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final LicenseClient client;
    public final int mode;
    public final ResultCallback callback;

    public DispatchTask(LicenseClient client, int mode, ResultCallback callback) {
        this.client = client;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        LicenseRequests.deliver(client, callback, () -> mode == 3 ? LicenseRequests.restore(client) : LicenseRequests.startTrial(client));
    }
}
