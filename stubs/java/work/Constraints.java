// Replacement for androidx.work.Constraints (WorkManager fragment in work/constraints): the fields the controllers read.
package work;

public class Constraints {
    public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
    public boolean requiresCharging;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;
}
