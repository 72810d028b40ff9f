// Replacement for retrofit2.Platform (renamed xh.Platform; Retrofit is not served here): what the running platform offers.
package xh;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class Platform {
    /** The platform this process runs on. */
    public static final Platform c = new Platform("Dalvik".equals(System.getProperty("java.vm.name")));

    /** true when Java 8 types (Optional, CompletableFuture, default methods) are available. */
    public final boolean a;
    private final boolean onAndroid;

    Platform(boolean onAndroid) {
        this.onAndroid = onAndroid;
        this.a = !onAndroid || android.os.Build.VERSION.SDK_INT >= 24;
    }

    /** The executor async callbacks run on: the main thread on Android, none (the caller's thread) elsewhere. */
    public Executor a() {
        if (!onAndroid) {
            return null;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
