// Replacement for protobuf-lite's GeneratedMessageLite.DefaultInstanceBasedParser of the ads settings message.
package app.ads;

public final class DefaultParser implements MessageParser {
    public final SettingsMessage defaultInstance = SettingsMessage.getDefaultInstance();
}
