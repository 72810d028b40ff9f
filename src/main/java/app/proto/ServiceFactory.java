/*
 * Passes VariantOneMessage's default instance for resolution 1, VariantTwoMessage's for 2, and
 * VariantZeroMessage's for any other value.
 */
package app.proto;

public final class ServiceFactory extends AbstractMessageLite implements MessageFactory {
    public ServiceFactory(int resolution) {
        super(resolution == 1 ? VariantOneMessage.getDefaultInstance() : resolution == 2 ? VariantTwoMessage.getDefaultInstance() : VariantZeroMessage.getDefaultInstance());
    }
}
