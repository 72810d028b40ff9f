// Replacement for the AndroidAsync thenConvert step TvConnector names as futurechain.ConvertingCallback: completes target with the converted result.
package futurechain;

import java.util.function.Function;

import netfuture.PendingFuture;

public final class ConvertingCallback implements PendingFuture.Callback<Object> {
    public final PendingFuture<Object> target;
    public final Function<Object, ?> converter;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ConvertingCallback(PendingFuture target, Function<Object, ?> converter) {
        this.target = target;
        this.converter = converter;
    }

    @Override
    public void onCompleted(Exception error, Object result) {
        if (error != null) {
            target.fail(error);
            return;
        }
        try {
            target.complete(converter.apply(result));
        } catch (Exception e) {
            target.fail(e);
        }
    }
}
