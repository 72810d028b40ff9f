// Stand-in for the Firebase app initialiser (FirebaseApp.initializeApp): keeps the application context; there is no Firebase backend.
package lb;

import android.content.Context;

public final class AppInitializer {
    private static Context appContext;

    private AppInitializer() {}

    public static synchronized void init(Context context) {
        if (appContext == null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }
}
