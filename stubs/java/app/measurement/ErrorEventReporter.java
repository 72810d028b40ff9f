// Replacement for Firebase Measurement's error-event hook.
package app.measurement;

import android.os.Bundle;

public interface ErrorEventReporter {
    void reportError(String error, Bundle params);
}
