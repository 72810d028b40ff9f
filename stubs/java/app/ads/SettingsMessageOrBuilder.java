// Replacement for the protobuf-lite OrBuilder interface of the ads settings message.
package app.ads;

public interface SettingsMessageOrBuilder extends app.proto.MessageFactory {
}
