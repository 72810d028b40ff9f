// Replacement for the WhisperLink device manager processor (DeviceManager.Processor): serves DeviceService2 calls on a service.
package listener;

import app.device.DeviceService2;
import rpc.ReflectiveProcessor;

public class ListenerAdapter extends ReflectiveProcessor {
    public final int kind;

    public ListenerAdapter(DeviceService2 service, int kind) {
        super(service, DeviceService2.class);
        this.kind = kind;
    }
}
