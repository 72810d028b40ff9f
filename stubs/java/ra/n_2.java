// Replacement for a Google Mobile Ads internal JS message listener (renamed ra.n_2).
package ra;

import java.util.Map;

public interface n_2 {
    void a(Object source, Map params);
}
