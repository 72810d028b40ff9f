/*
 * Resolves a Strategy for a value in two steps. It first looks for an exact match on the value's
 * runtime class in the map registered for a base type, then falls back to a per-base-type entry in
 * lazyHandlers. Callers get null when the base type rejects the value or neither step yields a
 * Strategy.
 */
package dispatch;

import runtime.KotlinIntrinsics;

import ff.l_2;

import handlers.Handler;
import handlers.Strategy;

import maps.MapConstants;

import registry.HandlerRegistry;

import types.TypeKey;

import util.FunctionTypes;
import util.TypeKeys;

import java.util.Map;

public final class Dispatcher extends HandlerRegistry {

    public final Map<TypeKey<?>, Map<TypeKey<?>, Handler<?>>> handlers;
    public final Map<TypeKey<?>, l_2<?, Strategy<?>>> lazyHandlers;

    public Dispatcher() {
        handlers = MapConstants.DEFAULT;
        // Both lookups start out backed by the same shared map.
        lazyHandlers = (Map<TypeKey<?>, l_2<?, Strategy<?>>>) (Map) handlers;
    }

    @Override
    public final <T> Strategy<T> findHandler(TypeKey<? super T> baseClass, T value) {
        KotlinIntrinsics.checkNotNullParameter(baseClass, "baseClass");
        if (!baseClass.isInstance(value)) {
            return null;
        }

        Map byClass = handlers.get(baseClass);
        // The inner key is the value's exact runtime class, so a handler registered only for a
        // supertype of it is not found here.
        Handler handler = byClass != null ? (Handler) byClass.get(TypeKeys.of(value.getClass())) : null;

        // An entry that is not a Strategy counts as absent and falls through to the lazy step.
        if (!(handler instanceof Strategy)) {
            handler = null;
        }

        if (handler != null) {
            return (Strategy) handler;
        }

        Object provider = lazyHandlers.get(baseClass);
        // The entry is used only if it passes the arity-1 check; its d method receives the value
        // and the result is cast to Strategy.
        l_2 factory = FunctionTypes.isFunctionOfArity(provider, 1) ? (l_2) provider : null;
        return factory != null ? (Strategy) factory.d(value) : null;
    }
}
