// Replacement for the context a dependency component is built in (renamed app.ads.ComponentContext).
package app.ads;

import android.content.Context;

public class ComponentContext {
    public final Context context;

    public ComponentContext(Context context) {
        this.context = context;
    }
}
