// Replacement for com.android.volley.RequestQueue as app/ssdp names it (n5.o_2): runs queued requests over HttpURLConnection and delivers results on the main thread.
package n5;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unlike Volley's RequestQueue, this takes no Cache or Network and has no start call. The first
 * queued event starts one dispatcher thread, which exits after two idle seconds. Every request
 * goes straight to HttpURLConnection, and no cache lookup events are reported.
 */
public class o_2 {
    /** Request events (as in Volley's RequestQueue.RequestEvent). */
    public static final int REQUEST_QUEUED = 0;
    public static final int REQUEST_NETWORK_DISPATCH_STARTED = 3;
    public static final int REQUEST_NETWORK_DISPATCH_FINISHED = 4;
    public static final int REQUEST_FINISHED = 5;
    public static final int TIMEOUT_MS = 2500;
    private static final long IDLE_MS = 2000;

    public interface RequestEventListener {
        void onRequestEvent(n_2<?> request, int event);
    }

    private static final ExecutorService NETWORK = new ThreadPoolExecutor(0, 4, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), r -> {
                Thread t = new Thread(r, "VolleyNetwork");
                t.setDaemon(true);
                return t;
            });

    /** Sequence numbers. */
    public final AtomicInteger a = new AtomicInteger();
    /** Requests added and not yet finished; guarded by itself. */
    public final Set<n_2<?>> b = new HashSet<>();
    /** Cache queue (there is no disk cache: its requests go to the network). */
    public final BlockingQueue<n_2<?>> c = new LinkedBlockingQueue<>();
    /** Network queue. */
    public final BlockingQueue<n_2<?>> d = new LinkedBlockingQueue<>();
    public final List<RequestEventListener> eventListeners = new ArrayList<>();
    private final Executor delivery;
    private boolean dispatching;
    private long lastQueued;

    /** delivery runs the listeners (the main thread in the app). */
    public o_2(Executor delivery) {
        this.delivery = delivery;
    }

    /** Reports event for request to the event listeners; a queued request wakes the dispatcher. */
    public void b(n_2<?> request, int event) {
        if (event == REQUEST_QUEUED) {
            synchronized (this) {
                lastQueued = System.currentTimeMillis();
                if (!dispatching) {
                    // Volley starts its dispatchers in start(). Here the dispatcher starts lazily,
                    // so queued requests are dispatched only after b reports REQUEST_QUEUED.
                    dispatching = true;
                    Thread t = new Thread(this::dispatch, "VolleyDispatcher");
                    t.setDaemon(true);
                    t.start();
                }
            }
        }
        List<RequestEventListener> listeners;
        synchronized (eventListeners) {
            listeners = new ArrayList<>(eventListeners);
        }
        for (RequestEventListener listener : listeners) {
            listener.onRequestEvent(request, event);
        }
    }

    /** Cancels every request whose tag equals tag. */
    public void a(Object tag) {
        synchronized (b) {
            for (n_2<?> request : b) {
                // Volley's cancelAll matches tags by identity only and rejects a null tag. Here
                // equals also matches, and a null tag cancels untagged requests.
                if (request.I == tag || (request.I != null && request.I.equals(tag))) {
                    request.cancel();
                }
            }
        }
    }

    private void dispatch() {
        while (true) {
            n_2<?> request = c.poll();
            if (request == null) {
                try {
                    request = d.poll(200, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    request = null;
                }
            } else {
                request.h("cache-miss");
            }
            if (request != null) {
                final n_2<?> r = request;
                NETWORK.execute(() -> perform(r));
                continue;
            }
            synchronized (this) {
                if (c.isEmpty() && d.isEmpty() && System.currentTimeMillis() - lastQueued > IDLE_MS) {
                    dispatching = false;
                    return;
                }
            }
        }
    }

    private <T> void perform(n_2<T> request) {
        if (request.isCanceled()) {
            finish(request, "network-discard-cancelled");
            return;
        }
        b(request, REQUEST_NETWORK_DISPATCH_STARTED);
        p_2<T> parsed;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(request.method);
            try {
                int status = connection.getResponseCode();
                Map<String, String> headers = new HashMap<>();
                for (Map.Entry<String, List<String>> h : connection.getHeaderFields().entrySet()) {
                    if (h.getKey() != null && !h.getValue().isEmpty()) {
                        headers.put(h.getKey(), h.getValue().get(0));
                    }
                }
                // Volley turns a non-2xx reply into a VolleyError subclass and may retry a
                // timeout. This makes one attempt and delivers a plain IOException.
                if (status < 200 || status > 299) {
                    throw new IOException("HTTP " + status + " for " + request.url);
                }
                parsed = request.parseNetworkResponse(status, headers, readAll(connection.getInputStream()));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            parsed = p_2.error(e);
        }
        b(request, REQUEST_NETWORK_DISPATCH_FINISHED);
        final p_2<T> result = parsed;
        delivery.execute(() -> {
            if (request.isCanceled()) {
                finish(request, "canceled-at-delivery");
            } else {
                if (result.isSuccess()) {
                    request.deliverResponse(result.result);
                } else {
                    request.deliverError(result.error);
                }
                finish(request, "done");
            }
        });
    }

    private void finish(n_2<?> request, String marker) {
        request.h(marker);
        synchronized (b) {
            b.remove(request);
        }
        b(request, REQUEST_FINISHED);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
