/*
 * Timer task that presses Enter through the shared RemoteClient key queue.
 */
package app.prefs;

import java.util.TimerTask;

public final class EnterKeyTask extends TimerTask {
    public void run() {
        RemoteClient.getInstance().sendKey("KEY_ENTER");
    }
}
