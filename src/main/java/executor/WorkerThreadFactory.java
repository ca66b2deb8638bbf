/*
 * Gives each thread it makes a distinct name from a shared counter.
 */
package executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// Makes the worker pool's threads, numbered in the order they are made.
public final class WorkerThreadFactory implements ThreadFactory {
    public final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet runs first, so the first thread is worker-1, even under concurrent
        // calls.
        return new Thread(r, "worker-" + count.incrementAndGet());
    }
}
