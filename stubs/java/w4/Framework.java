// Replacement for the WhisperLink platform base class AndroidPlatform extends: the plugin factory registry, the platform's components and the channel maps' insertion rules.
package w4;

import app.log.WhisperLog;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import platform.Callbacks;
import platform.Component;
import platform.FactoryRegistry;
import transport.ChannelFactory;
import transport.ConnectionTransport;
import transport.ManagedTransport;

public abstract class Framework {
    /** The factories every loaded plugin registered, in plugin order; shared by all platforms. */
    public static final FactoryRegistry registry = new FactoryRegistry();

    /** The plugin registry as the component provider hands it out. */
    public static final class PluginRegistry implements Callbacks {
        public final FactoryRegistry factories;

        public PluginRegistry(FactoryRegistry factories) {
            this.factories = factories;
        }
    }

    /** Components by their interface (a platform.Component subtype). */
    public final Map<Class<?>, Object> components = new ConcurrentHashMap<>();

    private final PluginRegistry pluginRegistry = new PluginRegistry(registry);

    public Callbacks getRegistry() {
        return pluginRegistry;
    }

    /**
     * Takes every registered factory whose key is a Component interface as this platform's
     * component; when two plugins give one, the first registered wins.
     */
    @SuppressWarnings("unchecked")
    public final void loadComponents() {
        for (Object entry : registry.factories) {
            for (Map.Entry<Class<?>, Object> factory : ((Map<Class<?>, Object>) entry).entrySet()) {
                if (Component.class.isAssignableFrom(factory.getKey())) {
                    components.putIfAbsent(factory.getKey(), factory.getValue());
                }
            }
        }
    }

    /** Puts the channel under its name; a channel already under that name is replaced. */
    public final void putChannel(Map<String, ConnectionTransport> channels, ConnectionTransport channel) {
        put(channels, channel);
    }

    /** Puts the factory under its name; a factory already under that name is replaced. */
    public final void putFactoryChannel(Map<String, ChannelFactory> factories, ChannelFactory factory) {
        put(factories, factory);
    }

    private static <T extends ManagedTransport> void put(Map<String, T> map, T channel) {
        String name = channel == null ? null : channel.getName();
        if (name == null || name.isEmpty()) {
            WhisperLog.logWarning("Framework", "Channel without a name skipped: " + channel, null);
            return;
        }
        T previous = map.put(name, channel);
        if (previous != null && previous != channel) {
            WhisperLog.logInfo("Framework", "Channel " + name + " replaced by " + channel.getClass().getName(), null);
        }
    }

    /** The platform-specific extra services by name. */
    public abstract Map<String, c4.ExtraService> getExtraServices();

    public abstract void shutdown();

    public abstract void flush();

    public abstract void reset();
}
