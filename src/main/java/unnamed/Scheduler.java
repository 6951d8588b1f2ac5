// An executor that runs work on a chosen thread.
package unnamed;

import java.util.concurrent.Executor;

public interface Scheduler extends Executor {
}
