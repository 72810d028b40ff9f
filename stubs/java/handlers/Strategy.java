// Replacement for kotlinx.serialization.SerializationStrategy under its renamed name handlers.Strategy: what writes a value.
package handlers;

public interface Strategy<T> {
}
