// Replacement for a Google Mobile Ads internal payload handed to a consumer.
package app.ads;

public interface Payload {
}
