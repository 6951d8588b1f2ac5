/*
 * Checks the stored session's licence for the sheet.
 */
package unnamed;

/**
 * Holds the client and the callback for one licence check of the stored session.
 */
public final class AuthRunnable implements Runnable {
    public final LicenseClient client;
    public final ResultCallback callback;
    public final int mode;

    public AuthRunnable(LicenseClient client, ResultCallback callback, int mode) {
        this.client = client;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // checkLicense is wrapped in a lambda and passed with the callback to deliver, so the
        // check only runs when deliver invokes it.
        LicenseRequests.deliver(client, callback, () -> LicenseRequests.checkLicense(client));
    }
}
