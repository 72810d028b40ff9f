// Stand-in for the Mobile Ads SDK's initialisation manager (MobileAds.initialize internals): no adapters and no ad server, so initialising only completes.
package t8;

import android.content.Context;
import android.os.RemoteException;

import app.ads.ServiceEventCallback;
import jb.RequestConfiguration;
import x8.AdsLog;

public final class AdsSettingsManager {
    private static AdsSettingsManager instance;

    public final Object lock = new Object();
    public final Object settingManagerLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public SettingManager settingManager;
    public RequestConfiguration requestConfiguration = new RequestConfiguration(new RequestConfiguration.Builder());

    private AdsSettingsManager() {}

    public static synchronized AdsSettingsManager getInstance() {
        if (instance == null) instance = new AdsSettingsManager();
        return instance;
    }

    public void ensureSettingManager(Context context) {
        synchronized (settingManagerLock) {
            if (settingManager == null) {
                Context app = context.getApplicationContext();
                settingManager = new SettingManager(app != null ? app : context);
            }
        }
    }

    /** Runs the initialisation on the calling thread. */
    public void initializeNow(Context context) {
        synchronized (settingManagerLock) {
            ensureSettingManager(context);
            settingManager.initialize();
        }
    }

    /** The SDK's setting-manager service. */
    public static final class SettingManager {
        public final Context context;
        public InitListener initListener;
        public ServiceEventCallback serviceEventCallback;

        public SettingManager(Context context) {
            this.context = context;
        }

        public void setInitListener(InitListener listener) throws RemoteException {
            this.initListener = listener;
        }

        public void setServiceEventCallback(ServiceEventCallback callback) throws RemoteException {
            this.serviceEventCallback = callback;
        }

        /** Nothing to set up: no mediation adapters exist in the stand-in. */
        public void initialize() {
            AdsLog.debug("Mobile Ads stand-in initialised (no adapters, no ads will load)");
            if (initListener != null) initListener.onInitializationComplete();
        }
    }
}
