/*
 * Supplies the SchedulerProvider scheduler: after Diagnostics.check(), it returns a one-thread
 * scheduled executor that callers cannot reconfigure.
 */
package concurrency;

import concurrency.Scheduling.SchedulerProvider;
import diagnostics.Diagnostics;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Default scheduler: an unconfigurable single-thread scheduled executor.
 */
final class SchedulerFactory implements SchedulerProvider {

    @Override
    public ScheduledExecutorService createScheduler() {
        Diagnostics.check();
        // The wrapper hides the pool's tuning setters.
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1));
    }
}
