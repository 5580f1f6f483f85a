/*
 * Declares SchedulerProvider, the contract for anything that supplies a ScheduledExecutorService.
 */
package concurrency;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Where schedulers come from.
 */
public final class Scheduling {

    private Scheduling() {
    }

    public interface SchedulerProvider {
        ScheduledExecutorService createScheduler();
    }
}
