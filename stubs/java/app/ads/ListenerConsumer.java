// Replacement for a Google Mobile Ads internal consumer of listeners (same shape as ListenerAction).
package app.ads;

public interface ListenerConsumer extends ListenerAction {
}
