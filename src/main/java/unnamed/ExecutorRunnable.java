/*
 * Wraps a task so it runs in one of two ways chosen by mode.
 */
package unnamed;

public final class ExecutorRunnable implements Runnable {
    public final int mode;
    public final Runnable delegate;

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                // Any mode but 0 resets the running thread to default priority 0, then runs the
                // task and lets exceptions propagate.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
                this.delegate.run();
                return;
            }
            case 0: 
        }
        try {
            this.delegate.run();
            return;
        }
        catch (Exception e) {
            // Mode 0 logs any Exception under the tag "Executor" instead of propagating it.
            AnimationUtils2.logError("Executor", "Background execution failure.", e);
            return;
        }
    }

    public ExecutorRunnable(Runnable runnable, int n) {
        this.mode = n;
        this.delegate = runnable;
    }
}
