// Stand-in for the Mobile Ads SDK's initialisation listener: marks the manager initialised.
package t8;

public final class InitListener {
    public final AdsSettingsManager manager;

    public InitListener(AdsSettingsManager manager) {
        this.manager = manager;
    }

    public void onInitializationComplete() {
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = true;
        }
    }
}
