// Replacement for the WhisperLink Android platform handle: the context, the local device and the interfaces the platform offers, with a running state.
package platform;

import android.content.Context;
import app.device.Device;
import app.log.WhisperLog;
import java.util.HashMap;
import java.util.Map;

public class AndroidHandle implements PlatformHandle<PlatformConfig>, t4.HandleService {
    public Context context;
    public Device localDevice;
    public Map<Class<?>, Object> interfaces = new HashMap<>();
    /** The services this app hosts, read from its XML. */
    public y3.ServiceRegistry serviceRegistry;
    public p4.LocalDeviceManager localDeviceManager;
    public s4.ServiceDiscovery serviceDiscovery;
    private volatile boolean running;

    @SuppressWarnings("unchecked")
    public <F> F getInterface(Class<F> interfaceClass) {
        Object value = interfaces.get(interfaceClass);
        if (value == null) {
            throw new ComponentNotFoundException("No interface " + interfaceClass.getName());
        }
        return (F) value;
    }

    public synchronized void start() {
        running = true;
        WhisperLog.logInfo("AndroidHandle", "Platform handle started", null);
    }

    public synchronized void stop() {
        running = false;
        WhisperLog.logInfo("AndroidHandle", "Platform handle stopped", null);
    }
}
