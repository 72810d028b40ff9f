// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (PrivacyConsentSetters): keeps its inputs (see GraphNode).
package privacy;

import app.ads.GraphNode;

public class PrivacyConsentSetters extends GraphNode {
    public static final PrivacyConsentSetters DEFAULT = new PrivacyConsentSetters("DEFAULT");

    public PrivacyConsentSetters(Object... inputs) {
        super(inputs);
    }
}
