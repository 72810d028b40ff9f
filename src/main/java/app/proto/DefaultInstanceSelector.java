/*
 * Passes AlternateNestedMessage's default instance to the superclass when resolution is 1, and
 * NestedMessage's default instance for any other value.
 */
package app.proto;

public final class DefaultInstanceSelector extends AbstractMessageLite implements MessageFactory {
    public DefaultInstanceSelector(int resolution) {
        super(resolution != 1 ? NestedMessage.getDefaultInstance() : AlternateNestedMessage.getDefaultInstance());
    }
}
