/*
 * Races eight threads into the first call of SharedExecutor.getInstance and requires that all of
 * them get one object. A later call must return that same object again. The last assertion fixes
 * the shape of its delegate chain.
 */
package executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class SharedExecutorTest {

    @Test
    public void concurrentFirstCallsShareOneInstance() throws Exception {
        // Clearing the static field makes the calls below the first ones, so they must create the
        // instance.
        SharedExecutor.instance = null;
        // Barrier size, pool size and task count are all 8, so every thread waits until all eight
        // can call getInstance together; a smaller pool would leave the barrier waiting forever.
        CyclicBarrier barrier = new CyclicBarrier(8);
        Callable<SharedExecutor> firstCall = () -> {
            barrier.await();
            return SharedExecutor.getInstance();
        };
        ExecutorService pool = Executors.newFixedThreadPool(8);
        Set<SharedExecutor> seen = new HashSet<>();
        for (Future<SharedExecutor> f : pool.invokeAll(Collections.nCopies(8, firstCall))) {
            seen.add(f.get());
        }
        pool.shutdown();

        assertEquals(1, seen.size());
        SharedExecutor shared = seen.iterator().next();
        assertSame(shared, SharedExecutor.getInstance());
        // The instance's delegate is itself a SharedExecutor, whose own delegate is exactly an
        // Object.
        assertSame(Object.class, ((SharedExecutor) shared.delegate).delegate.getClass());
    }
}
