// Replacement for androidx.lifecycle.MethodCallsLogger: which observer methods a generated adapter already called for the current event.
package s3;

import java.util.HashMap;
import java.util.Map;

public class e_2 {
    /** Method name to the bit mask of call kinds already made. */
    public final Map<String, Integer> w = new HashMap<>();

    /** Records a call of {@code name} of kind {@code type}; false if it was recorded already. */
    public boolean a(String name, int type) {
        Integer mask = w.get(name);
        int value = mask != null ? mask : 0;
        boolean wasCalled = (value & type) != 0;
        w.put(name, value | type);
        return !wasCalled;
    }
}
