// Replacement for a Google Mobile Ads internal consumer of one payload (read as DataConsumer in VariantHolder).
package app.ads;

public interface PayloadConsumer {
    void consume(Object payload);
}
