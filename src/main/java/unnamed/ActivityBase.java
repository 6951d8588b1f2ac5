/*
 * Base for subclasses that keeps the host FragmentActivity, exposed as both host and hostActivity,
 * along with its own Registry and Handler.
 */
package unnamed;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

public abstract class ActivityBase extends ActivityBaseSuper {

    public final Registry registry = new Registry();
    public final FragmentActivity host;
    public final Handler handler;

    public ActivityBase(FragmentActivity host) {
        super();
        this.host = host;
        this.hostActivity = host;
        // The no-argument Handler binds to the calling thread's Looper, so construct this on a
        // thread that has one.
        this.handler = new Handler();
    }

    public final FragmentActivity hostActivity;
}
