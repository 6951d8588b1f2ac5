/*
 * A single callback that receives a SignInTask on completion.
 */
package unnamed;

public interface CompletionCallback {
    void onComplete(SignInTask task);
}
