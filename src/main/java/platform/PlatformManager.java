/*
 * Holds the shared platform handle, the channel and channel-factory maps, and component lookup
 * across the handle and an optional provider. `start` and `stop` share a static counter. Only the
 * first `start` brings the handle, factories, channels and lifecycle up. Only the `stop` that
 * brings the count back to zero shuts them down, in reverse order.
 */
package platform;

import text.StringUtils;

import transport.ChannelFactory;
import transport.ConnectionTransport;

import app.log.NetworkPreferences;
import app.log.WhisperLog;

import o4.LifecycleHelper;

import rpc.ProtocolException;

import app.device.ServiceInfo;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Manages the single platform instance and uses reference counting to
 * start and stop it.
 */
public class PlatformManager {

    /**
     * Static holder returned by `getInstance`; `AndroidPlatform.getServices` reads its channels
     * through it.
     */
    public static PlatformManager instance;

    public ComponentProvider<? extends PlatformHandle<?>> componentProvider;

    /**
     * Key: channel id 
     * Value: channel object 
     */
    public Map<String, ConnectionTransport> channels;

    /**
     * Key: channel id 
     * Value: channel factory object 
     */
    public Map<String, ChannelFactory> channelFactories;

    public PlatformHandle<? extends PlatformConfig> platform;

    public LifecycleHelper lifecycle = new LifecycleHelper();

    /**
     * Static, so the count is shared by every `PlatformManager` in the process.
     */
    public static AtomicInteger startCount = new AtomicInteger();

    public PlatformManager() {
        
        channelFactories = new ConcurrentHashMap<String, ChannelFactory>();
        channels = new ConcurrentHashMap<String, ConnectionTransport>();
    }

    public synchronized static PlatformManager getInstance() {
        return instance;
    }

    public String getPlatformName() {
        throw null;
    }
    
    public ChannelFactory createChannelFactory(final ServiceInfo service, String channelName) {
        throw null;
    }

    public final Callbacks getComponentRegistry() {
        return componentProvider.getRegistry();
    }

    public final synchronized <F extends Component> boolean hasComponent(Class<F> interfaceClass) {
        // Interfaces on the handle are checked first, so they take precedence over the component
        // provider for the same key.
        if (platform != null && ((AndroidHandle) platform).interfaces.containsKey(interfaceClass)) {
            return true;
        }
        if (componentProvider != null && componentProvider.hasComponent(interfaceClass)) {
            return true;
        }
        return false;
    }

    public final synchronized <F extends Component> F getComponent(Class<F> interfaceClass) {
        if (platform != null && ((AndroidHandle) platform).interfaces.containsKey(interfaceClass)) {
            return ((AndroidHandle) platform).getInterface(interfaceClass);
        }
        if (componentProvider != null && componentProvider.hasComponent(interfaceClass)) {
            return componentProvider.getComponent(interfaceClass);
        }
        // Reached when neither the handle nor the provider has the interface; callers get an
        // exception, never null.
        throw new ComponentNotFoundException();
    }

    public final Collection<ConnectionTransport> getChannels() {
        // Returns a live view of the concurrent map, so channels added or removed later show up in
        // it.
        return channels.values();
    }

    public final ConnectionTransport getChannel(String channel) {
        // A null or empty id logs a warning and returns null without a map lookup.
        if (StringUtils.isEmpty(channel))
        {
            WhisperLog.logWarning("PlatformManager", "Input channel id is null, can't query external channel", null);
            return null;
        }
        return channels.get(channel);
    }
    

    public final String getPackageName() {
        // Fallback name used when the handle carries no context.
        String packagename = "com.amzn.wp.default";
        AndroidHandle amz = (AndroidHandle) platform;
        if (amz.context != null) {
            packagename = amz.context.getPackageName();
        }
        return packagename;
    }
    
    /**
     * Starts the platform, the channel factories and the channels.
     */
    public void start() throws ProtocolException {
        WhisperLog.logInfo("PlatformManager", "Starting; waiting on platform.waitForStart().", null);
        // Runs before the counter is touched, so a missing handle does not raise the start count.
        Objects.requireNonNull(platform);
        int counter;
        synchronized (this) {
            counter = startCount.incrementAndGet();
            // Only the call that moves the count from 0 to 1 does the work. A second call moves it
            // to 2 and returns at once.
            if (counter > 1) {
                WhisperLog.logInfo("PlatformManager", "Start request ignored; already started, counter=" + counter, null);
                return;
            }
            WhisperLog.logInfo("PlatformManager", "Starting platform; counter=" + counter, null);
            boolean started = false;
            // Starts the handle, then the factories, then the channels, then the lifecycle; `stop`
            // undoes these in reverse.
            try {
                ((AndroidHandle) platform).start();
            
                WhisperLog.logDebug("PlatformManager", "Starting channel factories.", null);
                for (ChannelFactory factory : channelFactories.values()) {
                    factory.start();
                }            

                WhisperLog.logDebug("PlatformManager", "Start; initializing consumer.", null);
                for (ConnectionTransport channel : channels.values()) {
                    channel.start();
                }

                lifecycle.onStart();

                WhisperLog.logInfo("PlatformManager", "Started.", null);
                started = true;
            } finally {
                // If any step throws, the count drops back, so 0→1 returns to 0 and a later
                // `start` tries again.
                if (!started) {
                    startCount.decrementAndGet();
                }
            }
        }
    }

    /**
     * Calls `lifecycle.onStop` on every call, even when the actual shutdown is skipped further
     * down.
     */
    public synchronized void stop() {
         WhisperLog.logInfo("PlatformManager", "Stopping.", null);
        lifecycle.onStop();
        final int counter = startCount.decrementAndGet();
        WhisperLog.logInfo("PlatformManager", "Stopping platform manager, counter=" + counter, null);

        // Stop only when no other components are using the platform.
        if (counter >= 1) {

            WhisperLog.logInfo("PlatformManager", "Stop aborted; other components are using the platform object; counter=" + counter, null);

            return;
        }

        // A count below zero means `stop` was called more often than `start`; nothing is stopped.
        if (counter < 0) {

            WhisperLog.logInfo("PlatformManager", "Stop request ignored; already stopped.", null);

            return;
        }


        // Channels stop before their factories and the handle, the reverse of the start order.
        for (ConnectionTransport channel : channels.values()) {
            channel.stop();
        }

        for (ChannelFactory factory : channelFactories.values()) {
            factory.stop();
        }

        ((AndroidHandle) platform).stop();
        
        WhisperLog.logInfo("PlatformManager", "Stopped.", null);
    }

    public void setLogSink(NetworkPreferences preferences) {
        throw null;
    }

    public <T extends PlatformHandle<?>> void setComponentProvider(ComponentProvider<T> componentProvider) {
        throw null;
    }

}
