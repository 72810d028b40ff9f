// Replacement for the WhisperLink hosted service base (DefaultService): description, processor, binder object and lifecycle hooks of a service.
package core;

import app.device.ServiceInfo;
import rpc.Processor;

public abstract class BaseService {
    /** The object remote calls end up on. */
    public abstract Object getBinder();

    /** The processor that serves remote calls for this service. */
    public abstract Processor createStub();

    /** The description the service is registered under. */
    public abstract ServiceInfo getDefaultDescription();

    /** Callback interfaces the service calls back on; by default the interfaces of its binder. */
    public Class<?>[] getRemoteInterfaces() {
        return getBinder().getClass().getInterfaces();
    }

    /** Lifecycle hooks, called by the host; nothing to do unless a service overrides them. */
    public void initialize() {
    }

    public void start() {
    }

    public void reset() {
    }

    public void shutdown() {
    }
}
