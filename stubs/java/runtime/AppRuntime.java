// Replacement for com.facebook.FacebookSdk under runtime.AppRuntime: the SDK's application context and background executor.
package runtime;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppRuntime {
    private static volatile Context applicationContext;
    private static volatile ExecutorService executor;

    private AppRuntime() {
    }

    /** Keeps the application context (FacebookSdk.sdkInitialize). */
    public static void initialize(Context context) {
        // Keeps only the context, whereas FacebookSdk.sdkInitialize also loads app settings.
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    public static Context getApplicationContext() {
        Context context = applicationContext;
        if (context == null) {
            // Throws IllegalStateException, whereas FacebookSdk throws
            // FacebookSdkNotInitializedException.
            throw new IllegalStateException("The SDK has not been initialized, make sure to call AppRuntime.initialize() first.");
        }
        return context;
    }

    /** One shared pool of daemon threads for the SDK's background work. */
    public static Executor getExecutor() {
        if (executor == null) {
            synchronized (AppRuntime.class) {
                if (executor == null) {
                    executor = Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "sdk-background");
                        t.setDaemon(true);
                        return t;
                    });
                }
            }
        }
        return executor;
    }
}
