// Replacement for androidx.lifecycle.ProcessLifecycleOwner (no registry serves it here): the whole app's lifecycle, driven by its activities.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The process is CREATED from the start, goes to STARTED when the first activity starts, RESUMED
 * when the first activity resumes, and back down 700 ms after the last one pauses / stops (so a
 * switch between two activities does not bounce it). Activities are tracked through
 * Application.ActivityLifecycleCallbacks, registered with the application the first time it is
 * known (here at once if the running application can be found, else from the first
 * FragmentActivity).
 */
public final class ProcessLifecycleOwner implements LifecycleOwner {
    static final long TIMEOUT_MS = 700;

    /** The one instance (ProcessLifecycleOwner.get() as the shrunk callers spell it). */
    public static final ProcessLifecycleOwner E = new ProcessLifecycleOwner();

    /**
     * The registry (the shrunk field name the callers read). An observer added while another
     * application than the attached one runs belongs to that new application (see attachApplication).
     */
    public final LifecycleRegistry A = new LifecycleRegistry(this) {
        @Override
        public void addObserver(LifecycleObserver observer) {
            attachApplication(currentApplication());
            super.addObserver(observer);
        }
    };

    private int startedCounter;
    private int resumedCounter;
    private boolean pauseSent = true;
    private boolean stopSent = true;
    private Application attached;
    private Handler handler;

    private final Runnable delayedPauseRunnable = new Runnable() {
        @Override
        public void run() {
            dispatchPauseIfNeeded();
            dispatchStopIfNeeded();
        }
    };

    private ProcessLifecycleOwner() {
        // ON_CREATE is sent when this class is first used, even if no application is found;
        // androidx sends it when its startup initializer attaches.
        A.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        attachApplication(currentApplication());
    }

    public static LifecycleOwner get() {
        return E;
    }

    @Override
    public Lifecycle getLifecycle() {
        return A;
    }

    /** Registers the activity tracking with the application (from any of its contexts) once. */
    public static void attach(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            E.attachApplication((Application) app);
        } else if (context instanceof Application) {
            E.attachApplication((Application) context);
        }
    }

    private synchronized void attachApplication(Application app) {
        if (app == null || attached == app) {
            return;
        }
        if (attached != null) {
            // A host that starts the application again in the same VM (one per test) starts a new
            // process: the old application's activities and observers no longer count.
            attached.unregisterActivityLifecycleCallbacks(callbacks);
            if (handler != null) {
                handler.removeCallbacks(delayedPauseRunnable);
                handler = null;
            }
            startedCounter = 0;
            resumedCounter = 0;
            pauseSent = true;
            stopSent = true;
            // Dropped observers get no ON_STOP or ON_DESTROY; androidx keeps its observers for the
            // whole process.
            A.restart();
            A.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        attached = app;
        app.registerActivityLifecycleCallbacks(callbacks);
    }

    private static Application currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (Throwable t) {
            return null;
        }
    }

    private Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    void activityStarted() {
        startedCounter++;
        if (startedCounter == 1 && stopSent) {
            A.handleLifecycleEvent(Lifecycle.Event.ON_START);
            stopSent = false;
        }
    }

    void activityResumed() {
        resumedCounter++;
        if (resumedCounter == 1) {
            if (pauseSent) {
                A.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                pauseSent = false;
            } else {
                handler().removeCallbacks(delayedPauseRunnable);
            }
        }
    }

    void activityPaused() {
        resumedCounter--;
        if (resumedCounter == 0) {
            handler().postDelayed(delayedPauseRunnable, TIMEOUT_MS);
        }
    }

    void activityStopped() {
        startedCounter--;
        dispatchStopIfNeeded();
    }

    private void dispatchPauseIfNeeded() {
        if (resumedCounter == 0 && !pauseSent) {
            pauseSent = true;
            A.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    private void dispatchStopIfNeeded() {
        if (startedCounter == 0 && pauseSent && !stopSent) {
            stopSent = true;
            A.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    private final Application.ActivityLifecycleCallbacks callbacks = makeCallbacks();

    private Application.ActivityLifecycleCallbacks makeCallbacks() {
        return new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityStarted();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activityResumed();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            activityPaused();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStopped();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
        };
    }
}
