// Replacement for retrofit2.CompletableFutureCallAdapterFactory (renamed; Retrofit is not served here): service methods returning CompletableFuture.
package xh;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

public final class CompletableFutureCallAdapterFactory extends CallAdapter.Factory {
    public static final CompletableFutureCallAdapterFactory a = new CompletableFutureCallAdapterFactory();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Retrofit retrofit) {
        if (getRawType(returnType) != CompletableFuture.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("CompletableFuture return type must be parameterized");
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, CompletableFuture<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            // Retrofit enqueues the call and cancels it when the future is cancelled; here p()
            // blocks while it runs, and cancelling the future does not stop the request.
            @Override
            public CompletableFuture<Object> adapt(Call<Object> call) {
                // the call runs on the common pool; its failure completes the future exceptionally
                return CompletableFuture.supplyAsync(() -> {
                    try {
                        return call.p();
                    } catch (java.io.IOException e) {
                        throw new CompletionException(e);
                    }
                });
            }
        };
    }
}
