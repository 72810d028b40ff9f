// Replacement for a value handed to a ValueConsumer that needs no handling.
package shared;

public interface ResultValue {
}
