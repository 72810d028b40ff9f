// Replacement for a Google Mobile Ads internal configuration update: the settings that changed.
package app.ads;

import android.os.Bundle;

public class ConfigUpdate {
    public final Bundle values;

    public ConfigUpdate(Bundle values) {
        this.values = values;
    }
}
