/*
 * Holds a process-wide platform object in InstanceHolder.INSTANCE whose listeners hear connection
 * events. Events are posted through ThreadUtils to a named thread as CallbackRunnable objects,
 * which call the matching method on every registered listener. PlatformInitTask changes state
 * under lock and triggers these events. connect instead notifies only the listener passed to it.
 */
package app.cymeren;

import app.log.WhisperLog;
import app.log.ThreadUtils;

import java.util.concurrent.CopyOnWriteArraySet;

public final class CymeRenPlatform {
    /**
     * Copy-on-write lets the callback thread iterate while listeners are added or removed
     * elsewhere.
     */
    public final CopyOnWriteArraySet<CymeRenListener> listeners = new CopyOnWriteArraySet();
    public CallbackHolder callbackHolder = new CallbackHolder();
    public Object lock = new Object();
    public String platformName = "";
    /**
     * Starts at 1; PlatformInitTask sets it to 3 after a successful start and back to 1 after
     * giving up.
     */
    public int state = 1;

    public static void notifyConnected(CymeRenPlatform cymeRenPlatform) {
        synchronized (cymeRenPlatform) {
            ThreadUtils.runOnThread("CymeRenPlatform_callbk", cymeRenPlatform.new CallbackRunnable(1, 0));
            return;
        }
    }

    /**
     * Posts onConnected to this one listener only; the listener is not added to listeners.
     */
    public final synchronized void connect(CymeRenListener cymeRenListener) {
        ThreadUtils.runOnThread("CymeRenPlatform_cnct", new ConnectedRunnable(cymeRenListener));
    }

    public final class CallbackRunnable
            implements Runnable {
        public final int eventType;
        public final int eventArg;

        public CallbackRunnable(int n, int n2) {
            this.eventType = n;
            this.eventArg = n2;
        }

        @Override
        public final void run() {
            for (CymeRenListener cymeRenListener : CymeRenPlatform.this.listeners) {
                try {
                    // Event 1 calls onConnected, 2 onDisconnected and 3 onFailed, while 4 falls
                    // through to onSuspended. Any other code is skipped.
                    switch (this.eventType) {
                        default: {
                            continue;
                        }
                        case 3: {
                            cymeRenListener.onFailed();
                            continue;
                        }
                        case 2: {
                            cymeRenListener.onDisconnected();
                            continue;
                        }
                        case 1: {
                            cymeRenListener.onConnected();
                            continue;
                        }
                        case 4: 
                    }
                    cymeRenListener.onSuspended();
                    continue;
                }
                catch (Exception exception) {
                    // A throwing listener is logged and the remaining listeners are still called.
                    WhisperLog.logError("CymeRenPlatform", "CymeRenPlatformListener error", exception);
                }
            }
        }
    }

    public static final class CallbackHolder {
    }

    public static final class ConnectedRunnable
            implements Runnable {
        public final CymeRenListener listener;

        public ConnectedRunnable(CymeRenListener cymeRenListener) {
            this.listener = cymeRenListener;
        }

        @Override
        public final void run() {
            this.listener.onConnected();
        }
    }

    public static final class InstanceHolder {
        public static final CymeRenPlatform INSTANCE = new CymeRenPlatform();
    }
}
