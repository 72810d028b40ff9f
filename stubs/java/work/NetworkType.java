// Replacement for androidx.work.NetworkType (WorkManager fragment in work/constraints): the network a work needs.
package work;

public enum NetworkType {
    NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED, TEMPORARILY_UNMETERED
}
