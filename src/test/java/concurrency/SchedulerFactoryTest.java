/*
 * Checks that the scheduler from SchedulerFactory runs submitted tasks one at a time and in
 * submission order, by recording the peak number running at once and the order they ran in.
 */
package concurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SchedulerFactoryTest {

    @Test
    public void tasksRunOneAtATimeInOrder() throws InterruptedException {
        ScheduledExecutorService scheduler = new SchedulerFactory().createScheduler();
        List<Integer> order = new ArrayList<>();
        AtomicInteger running = new AtomicInteger();
        AtomicInteger mostAtOnce = new AtomicInteger();
        for (int i = 0; i < 20; i++) {
            int task = i;
            scheduler.execute(() -> {
                // Each task raises the running count and folds it into the peak, so any overlap
                // between two tasks would leave the peak at 2 or more.
                mostAtOnce.accumulateAndGet(running.incrementAndGet(), Math::max);
                order.add(task);
                // Yielding while still counted as running gives any other worker a chance to start
                // inside this window.
                Thread.yield();
                running.decrementAndGet();
            });
        }
        // Queued tasks still run after shutdown; awaitTermination returns false if they are not
        // all done within ten seconds.
        scheduler.shutdown();
        assertTrue(scheduler.awaitTermination(10, TimeUnit.SECONDS));
        assertEquals(1, mostAtOnce.get());
        assertEquals(20, order.size());
        for (int i = 0; i < 20; i++) {
            assertEquals(Integer.valueOf(i), order.get(i));
        }
    }
}
