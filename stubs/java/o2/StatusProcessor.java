// Replacement for the Fling player callback processor (SimplePlayerCallback.Processor): hands onStatusChanged calls to the target's dispatchStatus.
package o2;

import java.util.Collections;
import rpc.ReflectiveProcessor;

public class StatusProcessor extends ReflectiveProcessor {
    /** target must have dispatchStatus(String deviceId, MediaStatus status, long position). */
    public StatusProcessor(Object target) {
        super(target, target.getClass(), Collections.singletonMap("onStatusChanged", "dispatchStatus"));
    }
}
