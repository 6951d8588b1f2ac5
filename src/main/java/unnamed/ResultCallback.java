/*
 * Receives the outcome of a licence-server task on the main thread: the parsed value, or the
 * ApiException that stopped it.
 */
package unnamed;

public interface ResultCallback {
    void onSuccess(Object value);

    void onFailure(ApiException error);
}
