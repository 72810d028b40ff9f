// Replacement for a Google Mobile Ads internal JS sender (renamed app.ads.fb0): M sends a named message with params.
package app.ads;

import java.util.Map;

public interface fb0 {
    void M(String name, Map params);
}
