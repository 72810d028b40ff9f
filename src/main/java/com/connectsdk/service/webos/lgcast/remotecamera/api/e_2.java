package com.connectsdk.service.webos.lgcast.remotecamera.api;

import java.util.function.Function;

/**
 * The app's merged adapter (not part of LG Cast). TvConnector wraps its address picker
 * (transform.FirstElementFunction) in it to get the converter that futurechain.ConvertingCallback
 * applies to the resolved host addresses: apply hands the value to the wrapped function.
 */
public final class e_2 implements Function<Object, Object> {
    public final Object wrapped;

    public e_2(Object wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object value) {
        // wrapped must be a Function; anything else fails here with a ClassCastException, not at
        // construction.
        return ((Function<Object, Object>) wrapped).apply(value);
    }
}
