/*
 * A single callback that receives a SignInTask on completion.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface CompletionCallback {
    void onComplete(Task task);
}
