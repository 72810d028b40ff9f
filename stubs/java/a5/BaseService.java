// Replacement for the WhisperLink default callback service base (DefaultCallback): a hosted service that knows its own callback description.
package a5;

import app.device.DeviceCallback;

public abstract class BaseService implements Service, ProcessorService {
    /** Set by the platform when it starts hosting this service. */
    public volatile DeviceCallback callback;

    @Override
    public DeviceCallback getCallback() {
        return callback;
    }
}
