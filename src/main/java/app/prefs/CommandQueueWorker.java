/*
 * Drains RokuManager's shared command queue on its own thread and turns each RemoteCommand into
 * the matching RokuApi request. The head entry is read, sent and only then removed, so commands go
 * out in order and each leaves the queue once its attempt ends, whether it worked or failed.
 */
package app.prefs;

import android.content.Intent;

import eg.ResponseBody;

import xh.Call;

import java.net.ConnectException;

public final class CommandQueueWorker implements Runnable {
    public final RokuManager manager;

    public CommandQueueWorker(RokuManager manager) {
        this.manager = manager;
    }

    public final void run() {
        Call<ResponseBody> apiCall;
        RemoteCommand cmd = null;
        while (manager.running) {
            // The inner loop runs until the queue is empty; the outer one stops only once
            // manager.running turns false.
            while (manager.queue.size() != 0) {
                try {
                    cmd = manager.queue.get(0);

                    if (cmd.type == 1) {
                        apiCall = RokuManager.api.keyPress(cmd.key);
                        apiCall.p();
                    } else if (cmd.type == 3) {
                        apiCall = RokuManager.api.keyUp(cmd.key);
                        apiCall.p();
                    } else if (cmd.type == 2) {
                        apiCall = RokuManager.api.keyDown(cmd.key);
                        apiCall.p();
                    } else if (cmd.type == 4) {
                        apiCall = RokuManager.api.launch(cmd.appId);
                        apiCall.p();
                    }
                    // Types other than 1 to 4 make no request but are still removed here, so they
                    // cannot block the queue.
                    manager.queue.remove(0);
                } catch (ConnectException e) {
                    // A refused connection drops the command rather than retrying it, then tells
                    // the app through a broadcast limited to its own package.
                    if (manager.queue.size() != 0) {
                        manager.queue.remove(0);
                    }
                    if (RokuManager.context != null) {
                        Intent i = new Intent("ROKU_NETWORK_ERROR");
                        i.setPackage("com.obnetix.tvremoteforall");
                        RokuManager.context.sendBroadcast(i);
                    }
                } catch (Exception e) {
                    // any other failure drops the command too, so one bad reply does not stop later keys
                    if (manager.queue.size() != 0) {
                        manager.queue.remove(0);
                    }
                }
            }
        }
    }
}
