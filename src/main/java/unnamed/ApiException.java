/*
 * A licence-server failure: the server's error code (or HTTP_<status>, or REQUEST_FAILED when the
 * request itself failed) and, for cooldowns, the time the action becomes available.
 */
package unnamed;

public final class ApiException extends Exception {
    public final String code;
    public final String availableAt;

    public ApiException(String code, String availableAt) {
        super(code);
        this.code = code;
        this.availableAt = availableAt;
    }

    public ApiException(Exception cause) {
        super(cause);
        this.code = "REQUEST_FAILED";
        this.availableAt = null;
    }
}
