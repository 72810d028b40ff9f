// Stand-in for Play Core's review service connection: there is no Play Store to bind, so requests run straight on the main Looper.
package playcore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.TaskCompletionSource;

public final class ReviewService {
    public final Object lock = new Object();
    public final Set<TaskCompletionSource> pendingTasks = new HashSet<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final PlayCoreLogger logger;
    public final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewService(Context context, PlayCoreLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    public Handler getHandler() {
        return handler;
    }
}
