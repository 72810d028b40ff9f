// Replacement for the ads JS helper's engine bound to an application context.
package shared;

import android.content.Context;

public class ContextEngine implements Engine {
    public final Context context;
    public final BaseEngine engine;

    public ContextEngine(Context context, BaseEngine engine) {
        this.context = context;
        this.engine = engine;
    }

    @Override
    public void close() {
        engine.close();
    }
}
