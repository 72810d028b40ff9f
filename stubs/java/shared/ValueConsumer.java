// Replacement for a consumer of one value (java.util.function.Consumer shape, renamed).
package shared;

public interface ValueConsumer {
    void accept(Object value);
}
