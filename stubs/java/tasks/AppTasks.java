// Replacement for the SDK's start-up job list under tasks.AppTasks: serviceTask runs the jobs queued for service start.
package tasks;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class AppTasks {
    private static final Queue<Runnable> serviceJobs = new ConcurrentLinkedQueue<>();

    /** Runs (and drops) every queued service start job, in order. */
    public static final Runnable serviceTask = () -> {
        Runnable job;
        while ((job = serviceJobs.poll()) != null) {
            job.run();
        }
    };

    private AppTasks() {
    }

    public static void addServiceJob(Runnable job) {
        serviceJobs.add(job);
    }
}
