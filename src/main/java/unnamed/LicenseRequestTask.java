/*
 * Mode 0 asks the server to email a sign-in code, mode 1 activates a licence key, mode 2 signs in
 * with a Google ID token.
 */
package unnamed;

public final class LicenseRequestTask implements Runnable {
    public final LicenseClient client;
    public final String value;
    public final ResultCallback callback;
    public final int mode;

    public LicenseRequestTask(LicenseClient client, String value, ResultCallback callback, int mode) {
        this.client = client;
        this.value = value;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void run() {
        LicenseRequests.deliver(client, callback, () -> mode == 0 ? LicenseRequests.requestOtp(client, value)
                : mode == 1 ? LicenseRequests.activateKey(client, value) : LicenseRequests.signInWithGoogle(client, value));
    }
}
