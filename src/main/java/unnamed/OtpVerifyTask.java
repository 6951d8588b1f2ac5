/*
 * Verifies the emailed 6-digit code and signs the device in with that email.
 */
package unnamed;

public final class OtpVerifyTask implements Runnable {
    public final LicenseClient client;
    public final String email;
    public final String code;
    public final ResultCallback callback;

    public OtpVerifyTask(LicenseClient client, String email, String code, ResultCallback callback) {
        this.client = client;
        this.email = email;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public final void run() {
        LicenseRequests.deliver(client, callback, () -> LicenseRequests.verifyOtp(client, email, code));
    }
}
