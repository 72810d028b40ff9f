// Replacement for kotlinx.serialization.KSerializer under its renamed name handlers.Handler: a serializer is a strategy.
package handlers;

public interface Handler<T> extends Strategy<T> {
}
