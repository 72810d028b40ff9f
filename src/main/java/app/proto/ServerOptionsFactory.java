/*
 * Builds from OptionsSummary's default instance when i is 1 and from OptionsEntry's default for
 * any other value, such as 0.
 */
package app.proto;

public final class ServerOptionsFactory extends AbstractMessageLite implements MessageFactory {
    public ServerOptionsFactory(int i) {
        super(i != 1 ? OptionsEntry.getDefaultInstance() : OptionsSummary.getDefaultInstance());
    }
}
