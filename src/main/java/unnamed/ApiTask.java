/*
 * Creates a checkout order for a plan ("annual" or "device_addon").
 */
package unnamed;

/**
 * Holds the client, the plan and the callback that one checkout order request reports to.
 */
public final class ApiTask implements Runnable {
    public final LicenseClient client;
    public final String plan;
    public final ResultCallback callback;
    public final int mode;

    public ApiTask(LicenseClient client, String plan, ResultCallback callback, int mode) {
        this.client = client;
        this.plan = plan;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // createOrder is wrapped in a lambda and passed to deliver with the callback, so the order
        // is only requested when deliver invokes that lambda.
        LicenseRequests.deliver(client, callback, () -> LicenseRequests.createOrder(client, plan));
    }
}
