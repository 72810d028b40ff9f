// Replacement for a Google Mobile Ads internal load step: runs the builder's adapter for the request and keeps the result.
package app.ads;

import java.util.function.Function;

public final class LoadStep implements Function<Object, Object> {
    public final ExecutorCallbackBuilder builder;
    public final LoadParams params;
    public final LoadRequest request;
    public final ResultHolder holder;

    public LoadStep(ExecutorCallbackBuilder builder, LoadParams params, LoadRequest request, ResultHolder holder) {
        this.builder = builder;
        this.params = params;
        this.request = request;
        this.holder = holder;
    }

    @Override
    public Object apply(Object ignored) {
        Object result = builder.adapter.load(builder.context, request, params);
        holder.result = result;
        return result;
    }
}
