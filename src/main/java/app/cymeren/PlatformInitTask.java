/*
 * Brings up the global PlatformManager and reports the outcome. If no manager exists, an
 * AndroidPlatform is built reflectively from the config, then creates and registers the manager as
 * its own component provider. Each start attempt that succeeds sets the CymeRenPlatform state to 3
 * and posts the connected event. The last failed attempt sets the state to 1 and posts event 3,
 * which calls onFailed on the listeners.
 */
package app.cymeren;

import app.log.WhisperLog;
import app.log.ThreadUtils;

import java.lang.reflect.InvocationTargetException;
import java.security.InvalidParameterException;

import platform.AndroidPlatform;
import platform.PlatformConfig;
import platform.Platform;
import platform.PlatformConfig;
import platform.PlatformManager;

/**
 * Creates the platform manager once if missing, then starts it and reports success or failure to
 * the CymeRenPlatform listeners.
 */
public final class PlatformInitTask
        implements Runnable {
    public final CymeRenPlatform manager;
    public final PlatformConfig sdkConfig;

    public PlatformInitTask(CymeRenPlatform cymeRenPlatform, PlatformConfig platformConfig) {
        this.manager = cymeRenPlatform;
        this.sdkConfig = platformConfig;
    }

    @Override
    public final void run() {
        WhisperLog.begin();
        PlatformConfig platformConfig = this.sdkConfig;
        // The null check runs outside the lock. If another thread installs a manager meanwhile,
        // the inner check throws InvalidParameterException instead of replacing it.
        if (PlatformManager.getInstance() == null) {
            synchronized (PlatformManager.class) {
                Platform platform;
                try {
                    // Every reflection failure becomes an IllegalArgumentException that leaves run
                    // before any start attempt, so no listener event is posted.
                    Class[] parameterTypes = new Class[]{PlatformConfig.class};
                    platform = (Platform) AndroidPlatform.class.getDeclaredConstructor(parameterTypes).newInstance(platformConfig);
                }
                catch (InstantiationException exception) {
                    throw new IllegalArgumentException("Could not load default Cymeren SDK Implementation.", exception);
                }
                catch (IllegalAccessException exception) {
                    throw new IllegalArgumentException("Could not load default Cymeren SDK Implementation.", exception);
                }
                catch (ClassCastException exception) {
                    throw new IllegalArgumentException("Could not load default Cymeren SDK Implementation.", exception);
                }
                catch (SecurityException exception) {
                    throw new IllegalArgumentException("Could not load default Cymeren SDK Implementation.", exception);
                }
                catch (NoSuchMethodException exception) {
                    throw new IllegalArgumentException("Could not load default Cymeren SDK Implementation.", exception);
                }
                catch (InvocationTargetException exception) {
                    throw new IllegalArgumentException("Could not load default Cymeren SDK Implementation.", exception);
                }
                synchronized (PlatformManager.class) {
                    if (PlatformManager.instance != null) {
                        throw new InvalidParameterException("Platform already initialized!!");
                    }
                    PlatformManager platformManager = platform.createManager();
                    PlatformManager.instance = platformManager;
                    platformManager.setComponentProvider(platform);
                }
            }
        }
        int attempt = 0;
        // Up to three attempts to start the platform manager.
        while (attempt < 3) {
            ++attempt;
            try {
                PlatformManager.getInstance().start();
                // State is written while holding the platform's lock, the same lock the failure
                // path uses.
                synchronized (this.manager.lock) {
                    CymeRenPlatform cymeRenPlatform = this.manager;
                    cymeRenPlatform.state = 3;
                    CymeRenPlatform.notifyConnected(cymeRenPlatform);
                }
            }
            catch (Exception exception) {
                WhisperLog.logError("CymeRenPlatform", "Could not start Platform Manager on retry: " + attempt, exception);
                // Earlier failures retry immediately with no delay. Only the final one gives up,
                // so failing every time logs one error per attempt and posts a single failed
                // event.
                if (attempt < 3) continue;
                synchronized (this.manager.lock) {
                    CymeRenPlatform cymeRenPlatform = this.manager;
                    cymeRenPlatform.state = 1;
                    synchronized (cymeRenPlatform) {
                        ThreadUtils.runOnThread("CymeRenPlatform_callbk", cymeRenPlatform.new CallbackRunnable(3, 1));
                    }
                }
            }
            // Reached only after a successful start or after the final failure.
            break;
        }
    }
}
