// Replacement for com.squareup.picasso.PicassoExecutorService (shrunk to ke.u_2; no registry serves it): three worker threads for image loads.
package ke;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class u_2 extends ThreadPoolExecutor {
    private static final int DEFAULT_THREAD_COUNT = 3;

    public u_2() {
        super(DEFAULT_THREAD_COUNT, DEFAULT_THREAD_COUNT, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread t = new Thread(r, "Picasso-worker");
            t.setDaemon(true);
            t.setPriority(Thread.MIN_PRIORITY);
            return t;
        });
    }
}
