/*
 * Holds one lazily created process-wide SharedExecutor, built as kind 0 so its delegate is a
 * kind-1 instance.
 */
package executor;

import java.util.concurrent.Executors;

import tasks.TaskRunner;

public final class SharedExecutor extends TaskRunner {

    /**
     * Volatile, so the unlocked read in getInstance never sees a partly constructed instance from
     * another thread.
     */
    public static volatile SharedExecutor instance;
    public final Object delegate;

    // Kind 1 holds a lock object and creates a worker pool; any other kind wraps a kind-1 instance.
    public SharedExecutor(int kind) {
        super(0);
        switch (kind) {
            case 1:
                delegate = new Object();
                Executors.newFixedThreadPool(4, new WorkerThreadFactory());
                return;
            default:
                delegate = new SharedExecutor(1);
                return;
        }
    }

    public static SharedExecutor getInstance() {
        if (instance == null) {
            synchronized (SharedExecutor.class) {
                // Checked again under the lock because another thread may have created it while
                // this one waited.
                if (instance == null) {
                    instance = new SharedExecutor(0);
                }
            }
        }
        return instance;
    }
}
