// Stand-in for Play In-App Update's AppUpdateManagerFactory: holds the process-wide component.
package update;

public final class UpdateManagerFactory {
    public static UpdateComponent instance;

    private UpdateManagerFactory() {}
}
