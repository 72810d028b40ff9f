// Replacement for the WhisperLink hosted-service filter AndroidPlatform names as kd.SearchFilter: which services read from the app's XML may be hosted.
package kd;

import app.device.ServiceInfo;
import text.StringUtils;

public class SearchFilter {
    /** A service can be hosted only with a service id and a known access level (0 to 2). */
    public boolean accept(ServiceInfo service) {
        return service != null && !StringUtils.isEmpty(service.sid)
                && service.accessLevel >= 0 && service.accessLevel <= 2;
    }
}
