// Replacement for ConnectSDK (com.connectsdk.core.Util, no registry serves it): only the members the app calls.
package com.connectsdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.capability.listeners.ErrorListener;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Threads (background pool, main thread) and small helpers shared by the services. */
public final class Util {
    private static final String PREFS = "ConnectSDK";
    private static final String KEY_UUID = "uniqueID";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "connectsdk-bg");
            t.setDaemon(true);
            return t;
        }
    });

    private static Handler handler;
    private static Context context;
    private static String uniqueId;

    private Util() {
    }

    /** Gives the application context, so uniqueID() can keep its value in the app's preferences. */
    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    /** The application context given to init, or null. */
    public static Context getContext() {
        return context;
    }

    private static synchronized Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void runOnUI(Runnable runnable) {
        handler().post(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    public static <T> void postSuccess(final ResponseListener<T> listener, final T object) {
        if (listener == null) {
            return;
        }
        runOnUI(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(object);
            }
        });
    }

    public static void postError(final ErrorListener listener, final ServiceCommandError error) {
        if (listener == null) {
            return;
        }
        runOnUI(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    /** This installation's id (a UUID), made once and kept in the app's preferences when a context is known. */
    public static synchronized String uniqueID() {
        if (uniqueId != null) {
            return uniqueId;
        }
        SharedPreferences prefs = context != null ? context.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
        String id = prefs != null ? prefs.getString(KEY_UUID, null) : null;
        if (id == null) {
            id = UUID.randomUUID().toString();
            if (prefs != null) {
                prefs.edit().putString(KEY_UUID, id).apply();
            }
        }
        uniqueId = id;
        return id;
    }

    /** numchars random hexadecimal digits. */
    public static String getRandomHexString(int numchars) {
        StringBuilder sb = new StringBuilder(numchars);
        for (int i = 0; i < numchars; i++) {
            sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return sb.toString();
    }
}
