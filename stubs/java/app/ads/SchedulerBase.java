// Replacement for the ads transport's step scheduler: schedules a step by code and learns of success.
package app.ads;

public interface SchedulerBase {
    void schedule(int step);

    void handleSuccess();
}
