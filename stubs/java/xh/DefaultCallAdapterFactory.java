// Replacement for retrofit2.DefaultCallAdapterFactory (renamed; Retrofit is not served here): service methods returning xh.Call.
package xh;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class DefaultCallAdapterFactory extends CallAdapter.Factory {
    /** Where async callbacks would be delivered; xh.Call has only the synchronous p(), so calls pass through unchanged. */
    public final Executor callbackExecutor;

    public DefaultCallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Retrofit retrofit) {
        if (getRawType(returnType) != Call.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo>");
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Call<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<?> adapt(Call<Object> call) {
                return call;
            }
        };
    }
}
