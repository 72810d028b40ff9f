// Replacement for the WhisperLink explorer base class: the lifecycle hooks an explorer that needs none of them leaves as they are.
package app.discovery;

import app.device.ServiceRegistry;
import app.log.NetworkPreferences;

public abstract class BaseExplorer implements Explorer {
    @Override
    public void cancel() {
    }

    @Override
    public void close() {
        stop();
    }

    @Override
    public void flush() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onStatusChanged(NetworkPreferences state) {
    }

    @Override
    public abstract void connect(Discoverer discoverer, ServiceRegistry registry);
}
