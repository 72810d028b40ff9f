// Replacement for the WhisperLink Android platform manager (ExplorerRegistry): the platform's explorers, its hosted-service registry and app id.
package app.core;

import app.discovery.Explorer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import platform.AndroidHandle;
import platform.ComponentProvider;
import platform.Platform;
import platform.PlatformHandle;
import platform.PlatformManager;
import rpc.ProtocolException;
import w4.Framework;
import y3.ServiceRegistry;

/**
 * The platform manager a {@link Platform} creates. When given its platform it builds the handle,
 * the channel factories, the channels and the explorers (by explorer id) from it.
 */
public class ExplorerRegistry extends PlatformManager {
    /** Key: explorer id. */
    public final Map<String, Explorer> explorers = new ConcurrentHashMap<>();

    /** The running manager when it is an ExplorerRegistry, else null. */
    public static ExplorerRegistry getInstance() {
        PlatformManager manager = PlatformManager.getInstance();
        return manager instanceof ExplorerRegistry ? (ExplorerRegistry) manager : null;
    }

    /** The running platform manager, whatever its kind; null before the platform is set up. */
    public static PlatformManager getPlatform() {
        return PlatformManager.getInstance();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized <T extends PlatformHandle<?>> void setComponentProvider(ComponentProvider<T> provider) {
        this.componentProvider = provider;
        if (!(provider instanceof Platform)) {
            return;
        }
        Platform source = (Platform) provider;
        if (provider instanceof Framework) {
            ((Framework) provider).loadComponents();
        }
        source.initialize();
        PlatformHandle handle = source.createHandle();
        this.platform = handle;
        channelFactories.putAll(source.createFactoryChannels(handle));
        channels.putAll(source.createConsumerChannels(handle));
        // The explorers are made last: the platform names one per channel that has a service type.
        Map<Object, Object> services = source.getServices();
        for (Map.Entry<Object, Object> entry : services.entrySet()) {
            if (entry.getValue() instanceof Explorer) {
                explorers.put(String.valueOf(entry.getKey()), (Explorer) entry.getValue());
            }
        }
    }

    @Override
    public void start() throws ProtocolException {
        super.start();
        // Only the start that really started the platform (count 1) starts the services.
        if (startCount.get() == 1 && componentProvider instanceof Platform) {
            ((Platform) componentProvider).initServices();
        }
    }

    @Override
    public synchronized void stop() {
        super.stop();
        if (startCount.get() == 0 && componentProvider instanceof Platform) {
            ((Platform) componentProvider).onStop();
        }
    }

    /** The services this app hosts, from the platform handle. */
    public ServiceRegistry getRegistry() {
        if (!(platform instanceof AndroidHandle) || ((AndroidHandle) platform).serviceRegistry == null) {
            throw new IllegalStateException("The platform has no hosted-service registry yet");
        }
        return ((AndroidHandle) platform).serviceRegistry;
    }

    /** The id of this app: its package name. */
    public String getAppId() {
        return getPackageName();
    }

    @Override
    public String getPlatformName() {
        return "android";
    }
}
