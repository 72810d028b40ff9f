// Stand-in for Play In-App Update's AppUpdateOptions: which kind of update flow to start.
package appupdate;

public final class UpdateOptions {
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;

    public final int appUpdateType;

    public UpdateOptions(int appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    public static UpdateOptions defaults() {
        return new UpdateOptions(IMMEDIATE);
    }
}
