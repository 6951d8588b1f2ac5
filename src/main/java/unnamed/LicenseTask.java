/*
 * Background licence work for MainActivity and the sheet: mode 0 checks the licence, mode 1 activates
 * a pending licence key. The result reaches the callback on the main thread.
 */
package unnamed;

public final class LicenseTask implements Runnable {
    public final LicenseClient client;
    public final String value;
    public final ResultCallback callback;
    public final int mode;

    public LicenseTask(LicenseClient client, ResultCallback callback, int mode) {
        this(client, null, callback, mode);
    }

    public LicenseTask(LicenseClient client, String value, ResultCallback callback, int mode) {
        this.client = client;
        this.value = value;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void run() {
        LicenseRequests.deliver(client, callback, () -> mode == 1 ? LicenseRequests.activateKey(client, value) : LicenseRequests.checkLicense(client));
    }
}
