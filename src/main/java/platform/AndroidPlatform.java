/*
 * Builds the Android runtime for the platform: the constructor loads plugin classes by reflection
 * and registers their factory maps in the shared `Framework.registry`. Later calls read that
 * registry to run service initializers and to gather transports from each `TransportProvider`.
 * `createHandle` assembles the `AndroidHandle` that the other pieces depend on. It installs the
 * log handler, keeps a persistent device id in private preferences, builds the local `Device` and
 * its managers, and reads hosted services from the application's "calbedor" XML.
 * `createConsumerChannels` and `createFactoryChannels` then split the registered transports by the
 * interface each one implements.
 */
package platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import b7.Bus;

import c4.DeviceService;
import app.core.ExplorerRegistry;
import c4.ExtraService;
import c4.Router;

import transport.CacheChannel;
import transport.ChannelFactory;
import transport.ConnectionTransport;
import transport.ManagedTransport;
import transport.TransportProvider;

import app.discovery.TransportExplorer;

import transport.memory.MemoryTransportFactory;

import f5.ExtraChannel;

import app.log.WhisperLog;

import kd.SearchFilter;

import p4.Codec;
import p4.CodecImpl;
import p4.DeviceInfoProvider;
import p4.DeviceProvider;
import p4.LocalDeviceManager;

import r4.Plugin;

import s4.ServiceDiscovery;

import t4.HandleService;

import v4.ConsumerChannel;

import w4.Framework;

import y3.ServiceRegistry;

import app.device.Capabilities;
import app.device.Device;
import app.device.ExtendedInfo;

import app.discovery2.MdnsTransport;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AndroidPlatform extends Framework implements Platform {
    
    public static final int UNSET = 0;
    
    public Context context;
    
    /**
     * Holds the constructor argument cast to `AndroidConfig`, so passing any other
     * `PlatformConfig` throws `ClassCastException`; `createHandle` reads its context.
     */
    public AndroidConfig config;
    
    /**
     * Loads every class named in `PlugIns.pluginNames`, in list order, and adds its factory map to
     * the static registry. A plugin that fails to load is logged and skipped, and loading carries
     * on with the next name.
     */
    public AndroidPlatform(PlatformConfig config) {
        super();
        this.config = (AndroidConfig)config;
        context = this.config.context;
        
        //Loading all the Plug ins. 
        FactoryRegistry factoryRegistry = Framework.registry;
        List<String> plugins = PlugIns.pluginNames;

        WhisperLog.logDebug("PluginResolver", "ENTER Activate Plugins", null);
        
        context.getApplicationContext();

        for (String classToLoad : plugins)
        {
            try
            {
                WhisperLog.logDebug("PluginResolver", "Loading class:" + classToLoad, null);
                // Needs a public no-argument constructor; otherwise `InstantiationException` or
                // `IllegalAccessException` is logged below.
                Object plugin = Class.forName(classToLoad).newInstance();

                if (!(plugin instanceof Plugin)) {
                    WhisperLog.logError("PluginResolver", "Not a Plug In:" + classToLoad, null);
                    
                    // This exception is caught by the generic `catch (Exception)` at the end of
                    // the loop. A class that is not a `Plugin` is therefore logged twice and
                    // skipped, not fatal.
                    throw new RuntimeException("Not a Plugin:" + classToLoad);
                }

                Map<Class<?>, Object> factories = ((Plugin)plugin).getFactories();
                // `register` checks every entry before storing the map, so one mistyped factory
                // rejects that plugin's whole map through the generic catch.
                factoryRegistry.register(factories);        
                    
                WhisperLog.logDebug("PluginResolver", classToLoad + " Loaded and configured", null);

            }
            catch (ClassNotFoundException e)
            {
                // Ignore if a class isn't found.
                WhisperLog.logInfo("PluginResolver", "Plugin ClassNotFoundException; ignore; class=" + classToLoad, null);
            }                        
            catch (InstantiationException e)
            {
                WhisperLog.logError("PluginResolver", "Cannot create plugin.", e);
            }
            catch (IllegalAccessException e)
            {
                WhisperLog.logError("PluginResolver", "Exception loading plugin.", e);
            }
            catch (Exception e)
            {
                WhisperLog.logError("PluginResolver", "Exception configuring plugin.", e);
            }
	    }        
        
        WhisperLog.logDebug("PluginResolver", "EXIT Activate Plugins", null);
    }
    

    /**
     * Matches on the exact class object used as the key, so asking for a supertype of a stored key
     * returns false.
     */
    @Override
    public final <F extends Component> boolean hasComponent(Class<F> interfaceClass) {
        return components.containsKey(interfaceClass);
    }


    @Override
    public final <F extends Component> F getComponent(Class<F> interfaceClass) {
        // Throws `ComponentNotFoundException` for a missing key and never returns null.
        if (!components.containsKey(interfaceClass)) {
            throw new ComponentNotFoundException();
        }
        return (F)components.get(interfaceClass);
    }

    @Override
    public final void onStop() {
    }

    /**
     * Hands back a new, empty map on every call, so this platform contributes no extra services.
     */
    @Override
    public final Map<String, ExtraService> getExtraServices() {
        return new HashMap<String, ExtraService>();
    }

    /**
     * Returns an "mdns" transport plus one `TransportExplorer` for each current channel whose name
     * has an entry in `TRANSPORT_SERVICE_TYPES`. Channels without a known type get no explorer.
     */
    @Override
    public final Map getServices() {
        HashMap map = new HashMap();
        MdnsTransport mdns = new MdnsTransport(context);
        map.put("mdns", mdns);
        
        // Set up explorers for channels that have a known service type.
        PlatformManager manager = PlatformManager.getInstance();
        // Reads the channels held by the shared `PlatformManager` instance at the moment of the
        // call, so explorers only cover channels registered by then.
        Collection<ConnectionTransport> transports = manager.getChannels();
        Iterator<ConnectionTransport> channelIter = transports.iterator();
        while (channelIter.hasNext())
        {
            ConnectionTransport channel = channelIter.next();
            String name = channel.getName();
            TransportExplorer trans = null;
            String serviceType = (String) TransportExplorer.TRANSPORT_SERVICE_TYPES.get(name);
            if (serviceType != null)
            {
                trans = new TransportExplorer(name, serviceType);
            }
            if (trans != null)
            {
                map.put(trans.channel, trans);
            }
        }
        return map;
    }
    
    @Override
    public final void initialize() {

    }

    @Override
    public final void shutdown() {

    }

    /**
     * Runs each `ServiceInitializer` in the order the plugins were registered, because
     * `getFactories` walks the registry's list from first to last.
     */
    @Override
    public final void initServices() {
        
        // Let every registered initializer start its services.
        List<ServiceInitializer> initializers = registry.getFactories(ServiceInitializer.class);
        Iterator<ServiceInitializer> it = initializers.iterator();
        while (it.hasNext()) {
            ServiceInitializer initializer = it.next();
            initializer.initServices();
        }
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void reset() {
    }   

    @Override
    public final PlatformManager createManager() {
        return new ExplorerRegistry();
    }
    
    /**
     * Assembles the handle in a fixed order. Logging comes first, then the device id, the local
     * device and its managers, discovery and the registry, and finally the XML parse. The registry
     * must exist before the parse fills it.
     */
    @Override
    public final PlatformHandle createHandle() {
        AndroidHandle m_PlatformHandler = new AndroidHandle();
        m_PlatformHandler.context = config.context;
        
        AndroidLogger logger = new AndroidLogger(m_PlatformHandler.context);
        // `WhisperLog.handler` is static, so every later log call in the process goes to this
        // logger, while earlier calls used whatever handler was set before.
        WhisperLog.handler = logger;
        WhisperLog.logInfo("WPLOG", "New log handler set is :" + logger, null);
        
        m_PlatformHandler.interfaces = new HashMap<>();
        m_PlatformHandler.interfaces.put(Router.class, new AndroidRouter(m_PlatformHandler));
        m_PlatformHandler.interfaces.put(Codec.class, new CodecImpl());
        WhisperLog.logInfo("GenericAndroidPlatform", "Initializing.", null);
        
        // Load the stored device id, or generate and store a new one.
        SharedPreferences preferences = m_PlatformHandler.context.getSharedPreferences("CymeRenUUIDFile", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        boolean isNew;
        if (uuid == null) {
            // A random UUID joined with the package name is hashed, so each install gets a fresh
            // id.
            String longId = UUID.randomUUID().toString() + m_PlatformHandler.context.getPackageName();
            WhisperLog.logDebug("DeviceIds", "m_szLongID " + longId, null);
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                WhisperLog.logError("DeviceIds", "MessageDigst not found", e);
                digest = null;
            }
            digest.update(longId.getBytes(), 0, longId.length());
            byte[] hash = digest.digest();
            String hex = new String();
            // Turns each hash byte into two hex digits. Byte 0x0A masks to 10, which is at most
            // 15, so a "0" is added and then "a" gives "0a". Byte -1 masks to 255, which gives
            // "ff".
            for (int i = 0; i < hash.length; i++) {
                int value = hash[i] & 0xff;
                if (value <= 15) {
                    hex = hex + "0";
                }
                hex = hex + Integer.toHexString(value);
            }
            // MD5 yields 16 bytes, so the id is always 32 uppercase hex characters, for example
            // "0AFF…".
            uuid = hex.toUpperCase(Locale.US);
            WhisperLog.logDebug("DeviceIds", "-------------DeviceID Generated------------:" + uuid, null);
            WhisperLog.logDebug("DeviceIds", "DeviceUUID to return :" + uuid, null);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("uuid", uuid);
            // `commit` writes synchronously, so the id is stored before the handle is returned.
            editor.commit();
            isNew = true;
        } else {
            isNew = false;
        }
        WhisperLog.logInfo("GenericAndroidPlatform", "setupLocalDevice() UUID=" + uuid + " isNew=" + isNew, null);
        
        // Set up the local device. 
        Device device = new Device();
        device.friendlyName = "";
        device.uuid = uuid;
        device.deviceType = 0;
        device.setFlags[0] = true;
        m_PlatformHandler.localDevice = device;
        device.routes = new HashMap<>();
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        String buildVersion = Build.VERSION.INCREMENTAL;
        ExtendedInfo extendedInfo = new ExtendedInfo();
        extendedInfo.deviceClassMajor = "Computer";
        extendedInfo.osMajor = "Android";
        extendedInfo.manufacturer = manufacturer;
        extendedInfo.model = model;
        extendedInfo.osMinor = osVersion;
        extendedInfo.deviceClassMinor = buildVersion;
        Capabilities capabilities = new Capabilities();
        extendedInfo.capabilities = capabilities;
        capabilities.version = 1;
        capabilities.isSet[0] = true;
        // This is the same object as `device`; the extended info attaches to the handle's local
        // device.
        Device localDevice = m_PlatformHandler.localDevice;
        localDevice.exInfo = extendedInfo;
        
        // create handlers for local service interfaces. 
        LocalDeviceManager localDeviceHandler = new LocalDeviceManager(m_PlatformHandler.context, localDevice);
        m_PlatformHandler.localDeviceManager = localDeviceHandler;
        m_PlatformHandler.interfaces.put(DeviceService.class, localDeviceHandler);
        m_PlatformHandler.interfaces.put(DeviceProvider.class, m_PlatformHandler.localDeviceManager);
        m_PlatformHandler.interfaces.put(DeviceInfoProvider.class, m_PlatformHandler.localDeviceManager);
        m_PlatformHandler.interfaces.put(HandleService.class, m_PlatformHandler);
        m_PlatformHandler.localDeviceManager.deviceStore.initialize();
        m_PlatformHandler.serviceDiscovery = new ServiceDiscovery(m_PlatformHandler.context);
        m_PlatformHandler.serviceRegistry = new ServiceRegistry(m_PlatformHandler.context, new SearchFilter());
        
        // Read the services declared in the application's calbedor XML.
        try {
            PackageManager packageManager = m_PlatformHandler.context.getPackageManager();
            // Flag 128 is `PackageManager.GET_META_DATA`; without it `metaData` would be null and
            // no services would be found.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(m_PlatformHandler.context.getPackageName(), 128);
            BaseBundle metaData = applicationInfo.metaData;
            if (metaData != null && metaData.containsKey("calbedor")) {
                // The meta-data value is an XML resource id; parsing fills `services` and
                // `dialServices` on the registry created just above.
                m_PlatformHandler.serviceRegistry.parse(packageManager.getResourcesForApplication(applicationInfo)
                        .getXml(applicationInfo.metaData.getInt("calbedor")), applicationInfo.packageName);
                WhisperLog.logDebug("GenericAndroidPlatform",
                        "Found " + m_PlatformHandler.serviceRegistry.services.size() + " services, and "
                        + m_PlatformHandler.serviceRegistry.dialServices.size() + " dial services in "
                        + applicationInfo.packageName + " xml", null);
            } else {
                WhisperLog.logInfo("GenericAndroidPlatform", "No Calbedor XML, will not be hosting any services", null);
            }
        } catch (Exception e) {
            WhisperLog.logError("GenericAndroidPlatform", "Error parsing Application XML file. No services will be hosted", e);
        }
        WhisperLog.logInfo("GenericAndroidPlatform", "Initialized.", null);
        
        return m_PlatformHandler;

    }
    
    /**
     * Gathers every channel that implements `ConnectionTransport`: the consumer channel, the extra
     * channel, then those from each registered `TransportProvider`.
     */
    @Override
    public final Map createConsumerChannels(PlatformHandle m_PlatformHandler) {
        AndroidHandle androidHandle = (AndroidHandle) m_PlatformHandler;
        
        Map<String, ConnectionTransport> consumerChannels = new ConcurrentHashMap<String, ConnectionTransport>();
        
        Context context = this.context;
        // A null handle fails here with `NullPointerException`, because the cast above lets null
        // through.
        Objects.requireNonNull(androidHandle);
        
        //Add the consumer channel 
        Bus eb = new Bus();
        ConsumerChannel channel = new ConsumerChannel(context, eb);
        putChannel(consumerChannels, channel);
        
        //Add the internal or extra channel. 
        ExtraChannel ec = new ExtraChannel();
        putChannel(consumerChannels, ec);
        
        List<TransportProvider> providers = registry.getFactories(TransportProvider.class);
        // Only the channels that implement the ConnectionTransport interface are added
        Iterator<TransportProvider> providerIter = providers.iterator();
        while (providerIter.hasNext())
        {
            TransportProvider provider = providerIter.next();
            // A provider that returns null contributes no channels and is skipped.
            ManagedTransport[] channels = provider.getChannels();
            if (channels != null)
            {
                for (ManagedTransport moreChannel : channels)
                {
                    // Transports that are only `ChannelFactory` are left for
                    // `createFactoryChannels`; a transport implementing both interfaces appears in
                    // both maps.
                    if (moreChannel instanceof ConnectionTransport)
                    {
                        putChannel(consumerChannels, (ConnectionTransport) moreChannel);
                    }
                }
            }
        }
        
        return consumerChannels;
 
    }
    
    /**
     * Builds the factory map with fixed "cache" and "memory" entries first, then adds every
     * provider transport that implements `ChannelFactory`.
     */
    @Override
    public final Map createFactoryChannels(PlatformHandle m_PlatformHandler) {
        AndroidHandle androidHandle = (AndroidHandle) m_PlatformHandler;
        
        Map<String, ChannelFactory> providerChannels = new ConcurrentHashMap<String, ChannelFactory>();
        
        //Add the cached channel 
        CacheChannel cc = new CacheChannel();
        providerChannels.put("cache", cc);
        
        // Add a memory channel
        WhisperLog.logInfo("PlatformOptionsImpl", "Added memory channel as internal channel", null);
        // Registers the in-memory transport factory under the fixed "memory" key.
        providerChannels.put("memory", new MemoryTransportFactory());
        
        List<TransportProvider> providers = registry.getFactories(TransportProvider.class);
        // Only the channels that implement the ChannelFactory interface is
        // added
        Iterator<TransportProvider> providerIter = providers.iterator();
        while (providerIter.hasNext())
        {
            TransportProvider provider = providerIter.next();
            ManagedTransport[] channels = provider.getChannels();
            if (channels != null)
            {
                for (ManagedTransport channel : channels)
                {
                    if (channel instanceof ChannelFactory) {
                        putFactoryChannel(providerChannels, (ChannelFactory) channel);
                    }
                }
            }
        }
        
        return providerChannels;
    }
    
}
