/*
 * Mode 3 checks a checkout order's payment, mode 4 redeems a licence code for the signed-in account.
 */
package unnamed;

public final class LicenseCheckTask implements Runnable {
    public final LicenseClient client;
    public final String value;
    public final ResultCallback callback;
    public final int mode;

    public LicenseCheckTask(LicenseClient client, String value, ResultCallback callback, int mode) {
        this.client = client;
        this.value = value;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void run() {
        LicenseRequests.deliver(client, callback, () -> mode == 3 ? LicenseRequests.checkOrder(client, value) : LicenseRequests.redeemCode(client, value));
    }
}
