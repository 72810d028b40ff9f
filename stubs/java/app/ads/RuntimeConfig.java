// Replacement for a Google Mobile Ads internal runtime configuration (key/value settings).
package app.ads;

import android.os.Bundle;

public class RuntimeConfig {
    public final Bundle values;

    public RuntimeConfig(Bundle values) {
        this.values = values == null ? new Bundle() : values;
    }
}
