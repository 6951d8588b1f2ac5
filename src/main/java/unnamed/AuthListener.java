/*
 * Result of a Google sign-in started from the licence sheet: the ID token and email, or a message.
 */
package unnamed;

public interface AuthListener {
    void onSuccess(String idToken, String email);

    void onError(String message);
}
