/*
 * Queued Roku action: types 1 keypress, 2 keydown and 3 keyup use key; type 4 launches appId,
 * which create leaves null.
 */
package app.prefs;

public final class RemoteCommand {
    public int type;
    public String key;
    public String appId;

    public RemoteCommand() {
    }

    public static RemoteCommand create(int t, String key){
        RemoteCommand cmd = new RemoteCommand();
        cmd.type = t;
        cmd.key = key;
        return cmd;
    }
}
