/*
 * Stops the PlatformManager singleton that getInstance returns when this runnable runs.
 */
package app.cymeren;

import platform.PlatformManager;

public final class StopTask
        implements Runnable {
    public StopTask() {
    }

    @Override
    public final void run() {
        PlatformManager.getInstance().stop();
    }
}
