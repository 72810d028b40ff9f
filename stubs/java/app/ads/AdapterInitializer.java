// Replacement for a Google Mobile Ads internal step that initializes a mediation adapter.
package app.ads;

import android.content.Context;

public interface AdapterInitializer {
    void initialize(boolean enabled, Context context, ErrorSinkBase errorSink) throws AdapterException;
}
