// Replacement for a Google Mobile Ads internal listener told of a configuration update.
package app.ads;

public interface ConfigListener {
    void onConfig(ConfigUpdate update);
}
