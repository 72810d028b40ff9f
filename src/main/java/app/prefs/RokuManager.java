/*
 * Keeps the Roku link. connect builds, once, a Retrofit client aimed at port 8060 of the given
 * host and a proxy RokuApi over it, then starts a CommandQueueWorker that sends the commands
 * others add to queue. The retrofit, api and context fields are static, so every caller shares
 * them. disconnect clears the first two and stops the worker, so a later connect can target
 * another host.
 */
package app.prefs;

import android.content.Context;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import eg.HttpUrl;
import eg.OkHttpClient;

import xh.BuiltInConverters;
import xh.CallAdapter;
import xh.CompletableFutureCallAdapterFactory;
import xh.DefaultCallAdapterFactory;
import xh.OptionalConverterFactory;
import xh.Platform;
import xh.Retrofit;
import xh.z_2;

public final class RokuManager {

    public static Context context;

    public static Retrofit retrofit;
    public static RokuApi api;

    public static volatile RokuManager instance;
    // filled on the UI thread, emptied by the worker thread: synchronized, so the worker sees every key
    public List<RemoteCommand> queue = Collections.synchronizedList(new ArrayList<RemoteCommand>());

    public Thread worker = null;
    /**
     * Volatile so the worker thread, whose outer loop reads it, sees the false that disconnect
     * writes.
     */
    public volatile boolean running = false;

    public static RokuManager getInstance(Context appContext) {
        // Stored on every call, even when the instance already exists; the worker reads it to send
        // its network error broadcast.
        context = appContext;

        if (instance == null) {
            synchronized (RokuManager.class) {
                if (instance == null) {
                    instance = new RokuManager();
                }
            }
        }

        return instance;
    }

    public final void connect(String ip) {
        if (!running) {
            running = true;
        }

        // Built only while null, so the host of the first connect stays in use until disconnect
        // clears it; a second connect with a new ip reuses the old base URL.
        if (retrofit == null) {
            Platform platform = Platform.c;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            String baseUrl = "http://" + ip + ":8060/";
            Objects.requireNonNull(baseUrl, "baseUrl == null");
            HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
            urlBuilder.c(null, baseUrl);
            HttpUrl httpUrl = urlBuilder.a();
            List<String> pathSegments = httpUrl.f;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
            }
            OkHttpClient client = new OkHttpClient();
            Executor callbackExecutor = platform.a();
            ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
            DefaultCallAdapterFactory defaultFactory = new DefaultCallAdapterFactory(callbackExecutor);
            // When platform.a is set, the completable-future factory comes before the default one;
            // otherwise only the default factory is used.
            allCallAdapterFactories.addAll(platform.a
                    ? Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.a, defaultFactory})
                    : Collections.singletonList(defaultFactory));
            // Built-in converters go first, then the supplied ones (none here), then the Optional
            // factory when platform.a is set; the capacity counts exactly these.
            ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            allConverterFactories.add(new BuiltInConverters());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.a ? Collections.singletonList(OptionalConverterFactory.a) : Collections.emptyList());
            retrofit = new Retrofit(client, httpUrl, Collections.unmodifiableList(allConverterFactories),
                    Collections.unmodifiableList(allCallAdapterFactories), callbackExecutor);
        }

        if (api == null) {
            Retrofit service = retrofit;
            if (!RokuApi.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // Reject generic service interfaces, including inherited ones.
            ArrayDeque deque = new ArrayDeque<>(1);
            deque.add(RokuApi.class);
            while (!deque.isEmpty()) {
                Class candidate = (Class) deque.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                    builder.append(candidate.getName());
                    if (candidate != RokuApi.class) {
                        builder.append(" which is an interface of ");
                        builder.append(RokuApi.class.getName());
                    }
                    throw new IllegalArgumentException(builder.toString());
                }
                Collections.addAll(deque, candidate.getInterfaces());
            }
            // When service.g is set, each declared method is passed to service.b up front,
            // skipping static methods and, when platform.a is set, default ones.
            if (service.g) {
                Platform platform = Platform.c;
                for (Method method : RokuApi.class.getDeclaredMethods()) {
                    if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        service.b(method);
                    }
                }
            }
            // Every call on api goes to a z_2 built around this Retrofit instance.
            api = (RokuApi) Proxy.newProxyInstance(RokuApi.class.getClassLoader(), new Class[]{RokuApi.class}, new z_2(service));
        }

        // A new worker starts only when none exists or the last one has ended, so repeated
        // connects keep a single worker per manager.
        if (worker == null || !worker.isAlive()) {
            worker = new Thread(new CommandQueueWorker(this));
            worker.start();
        }
    }

    public final void disconnect() {
        // Clearing the statics makes the next connect rebuild both for its own host; setting
        // running to false lets the worker's outer loop finish once the queue is empty.
        retrofit = null;
        api = null;
        running = false;
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }
}
