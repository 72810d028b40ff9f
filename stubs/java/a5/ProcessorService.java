// Replacement for the WhisperLink callback service interface: the callback description peers use to reach the hosted service.
package a5;

import app.device.DeviceCallback;

public interface ProcessorService {
    DeviceCallback getCallback();
}
