// A service connection that keeps the bound binder.
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BoundConnection implements ServiceConnection {
    /**
     * Null before the first connection and again after each disconnect.
     */
    public IBinder binder;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The latest connection's binder replaces any earlier one.
        this.binder = service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.binder = null;
    }
}
