// Replacement for the WhisperLink endpoint discovery service interface: add, refresh and remove discovery listeners with a filter.
package device;

import app.device.DeviceCallback;
import java.util.Map;

public interface RemoteService {
    void addListener(Map<String, String> filter, DeviceCallback callback);

    boolean refreshTimedSearch(Map<String, String> filter, DeviceCallback callback);

    void removeServiceListener(DeviceCallback callback);
}
