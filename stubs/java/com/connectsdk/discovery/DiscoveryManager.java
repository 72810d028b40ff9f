// Replacement for ConnectSDK (com.connectsdk.discovery.DiscoveryManager, no registry serves it): real SSDP and mDNS discovery, only the members the app calls.
package com.connectsdk.discovery;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.etc.helper.HttpConnection;
import com.connectsdk.service.AndroidTVService;
import com.connectsdk.service.DIALService;
import com.connectsdk.service.DLNAService;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.FireTVService;
import com.connectsdk.service.PanasonicService;
import com.connectsdk.service.PhilipsService;
import com.connectsdk.service.RokuService;
import com.connectsdk.service.SonyService;
import com.connectsdk.service.VizioService;
import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Finds TVs on the local network. Each registered service has a DiscoveryFilter: an SSDP search target
 * (sent as M-SEARCH; the answer's LOCATION is fetched as the UPnP device description) or an mDNS type
 * (browsed through jmDNS). Every service found is merged into one ConnectableDevice per IP address, and
 * listeners hear onDeviceAdded / onDeviceUpdated / onDeviceRemoved on the main thread.
 *
 * Settings (system properties): "ssdp.address" (host:port the searches go to, default
 * 239.255.255.250:1900; read once when the socket is made) and "mdns.address" (the local address jmDNS
 * binds to; default the Wi-Fi address, else InetAddress.getLocalHost()).
 */
public class DiscoveryManager {

    public enum PairingLevel { OFF, ON }

    public static final String SSDP_ADDRESS_PROPERTY = "ssdp.address";
    public static final String MDNS_ADDRESS_PROPERTY = "mdns.address";
    public static final String DEFAULT_SSDP_ADDRESS = "239.255.255.250:1900";
    /** Searches are repeated this often; an SSDP service not seen for three rounds is dropped. */
    static final int SEARCH_INTERVAL_MS = 10000;
    static final int SERVICE_MAX_AGE_MS = 3 * SEARCH_INTERVAL_MS;

    private static DiscoveryManager instance;

    private final Context context;
    private final Map<String, Class<? extends DeviceService>> serviceClasses = new ConcurrentHashMap<String, Class<? extends DeviceService>>();
    private final List<DiscoveryFilter> filters = new CopyOnWriteArrayList<DiscoveryFilter>();
    private final Map<String, ConnectableDevice> devices = new ConcurrentHashMap<String, ConnectableDevice>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<DiscoveryManagerListener>();
    private final Set<String> pending = ConcurrentHashMap.newKeySet();
    private final Map<String, String> mdnsAddresses = new ConcurrentHashMap<String, String>();
    private PairingLevel pairingLevel = PairingLevel.OFF;

    private volatile boolean running;
    private volatile DatagramSocket ssdpSocket;
    private volatile InetSocketAddress ssdpTarget;
    private ScheduledExecutorService timer;
    private volatile JmDNS jmdns;
    private WifiManager.MulticastLock multicastLock;

    private DiscoveryManager(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        Util.init(context);
        if (instance == null) {
            instance = new DiscoveryManager(context);
        }
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            throw new Error("Call DiscoveryManager.init(Context) first");
        }
        return instance;
    }

    /** Stops discovery and drops the manager; init must be called again before the next use. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.stop();
            instance = null;
        }
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public PairingLevel getPairingLevel() {
        return pairingLevel;
    }

    /** The app's Sony, Philips and Panasonic services and the services the app tests by name. */
    public void registerDefaultDeviceTypes() {
        registerDeviceService(SonyService.class, SonyService.discoveryFilter());
        registerDeviceService(PhilipsService.class, PhilipsService.discoveryFilter());
        registerDeviceService(PanasonicService.class, PanasonicService.discoveryFilter());
        registerDeviceService(RokuService.class, RokuService.discoveryFilter());
        registerDeviceService(WebOSTVService.class, WebOSTVService.discoveryFilter());
        registerDeviceService(DLNAService.class, DLNAService.discoveryFilter());
        registerDeviceService(DIALService.class, DIALService.discoveryFilter());
        registerDeviceService(FireTVService.class, FireTVService.discoveryFilter());
        registerDeviceService(AndroidTVService.class, AndroidTVService.discoveryFilter());
        registerDeviceService(AndroidTVService.class, AndroidTVService.discoveryFilter2());
        registerDeviceService(VizioService.class, VizioService.discoveryFilter());
    }

    public void registerDeviceService(Class<? extends DeviceService> serviceClass, DiscoveryFilter filter) {
        serviceClasses.put(filter.getServiceId(), serviceClass);
        for (DiscoveryFilter f : filters) {
            if (f.getServiceId().equals(filter.getServiceId())) {
                return;
            }
        }
        filters.add(filter);
    }

    /** Adds the listener and tells it about the devices already known. */
    public void addListener(final DiscoveryManagerListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        for (final ConnectableDevice device : devices.values()) {
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    listener.onDeviceAdded(DiscoveryManager.this, device);
                }
            });
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "connectsdk-discovery");
            t.setDaemon(true);
            return t;
        });
        timer.execute(this::openSsdp);
        timer.scheduleWithFixedDelay(this::searchRound, 0, SEARCH_INTERVAL_MS, TimeUnit.MILLISECONDS);
        Util.runInBackground(this::openMdns);
    }

    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        if (timer != null) {
            timer.shutdownNow();
            timer = null;
        }
        DatagramSocket socket = ssdpSocket;
        ssdpSocket = null;
        if (socket != null) {
            socket.close();
        }
        final JmDNS j = jmdns;
        jmdns = null;
        if (j != null) {
            Util.runInBackground(() -> {
                try {
                    j.close();
                } catch (IOException ignored) {
                }
            });
        }
        if (multicastLock != null) {
            try {
                multicastLock.release();
            } catch (RuntimeException ignored) {
            }
            multicastLock = null;
        }
    }

    // ---------------------------------------------------------------- SSDP

    private void openSsdp() {
        if (!running) {
            return;
        }
        String setting = System.getProperty(SSDP_ADDRESS_PROPERTY, DEFAULT_SSDP_ADDRESS);
        try {
            int colon = setting.lastIndexOf(':');
            String host = colon > 0 ? setting.substring(0, colon) : setting;
            int port = colon > 0 ? Integer.parseInt(setting.substring(colon + 1).trim()) : 1900;
            ssdpTarget = new InetSocketAddress(InetAddress.getByName(host.trim()), port);
            final DatagramSocket socket = new DatagramSocket();
            ssdpSocket = socket;
            Thread receiver = new Thread(() -> receiveSsdp(socket), "connectsdk-ssdp");
            receiver.setDaemon(true);
            receiver.start();
        } catch (IOException | RuntimeException e) {
            reportFailure(new ServiceCommandError(0, "SSDP unavailable (" + setting + "): " + e.getMessage(), e));
        }
    }

    private void searchRound() {
        DatagramSocket socket = ssdpSocket;
        InetSocketAddress target = ssdpTarget;
        if (running && socket != null && target != null) {
            for (DiscoveryFilter f : filters) {
                if (f.isMdns()) {
                    continue;
                }
                String msg = "M-SEARCH * HTTP/1.1\r\n"
                        + "HOST: " + target.getAddress().getHostAddress() + ":" + target.getPort() + "\r\n"
                        + "MAN: \"ssdp:discover\"\r\n"
                        + "MX: 2\r\n"
                        + "ST: " + f.getServiceFilter() + "\r\n"
                        + "USER-AGENT: Android UPnP/1.1 ConnectSDK\r\n\r\n";
                byte[] data = msg.getBytes(StandardCharsets.UTF_8);
                try {
                    socket.send(new DatagramPacket(data, data.length, target));
                } catch (IOException e) {
                    if (running) {
                        reportFailure(new ServiceCommandError(0, "SSDP search failed: " + e.getMessage(), e));
                    }
                    break;
                }
            }
        }
        pruneStale();
    }

    private void receiveSsdp(DatagramSocket socket) {
        byte[] buf = new byte[8192];
        while (running && !socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                return;
            }
            String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            handleSsdp(text, packet.getAddress());
        }
    }

    private void handleSsdp(String text, InetAddress from) {
        String[] lines = text.split("\r?\n");
        if (lines.length == 0) {
            return;
        }
        Map<String, String> headers = new HashMap<String, String>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon).trim().toUpperCase(Locale.US), lines[i].substring(colon + 1).trim());
            }
        }
        String first = lines[0].trim().toUpperCase(Locale.US);
        String st;
        if (first.startsWith("HTTP/") && first.contains(" 200")) {
            st = headers.get("ST");
        } else if (first.startsWith("NOTIFY") && "ssdp:alive".equalsIgnoreCase(headers.get("NTS"))) {
            st = headers.get("NT");
        } else {
            return; // searches of other clients, byebye and errors are not answers
        }
        String location = headers.get("LOCATION");
        if (st == null || location == null) {
            return;
        }
        String ip = hostOf(location, from);
        for (final DiscoveryFilter f : filters) {
            if (f.isMdns() || !f.getServiceFilter().equalsIgnoreCase(st)) {
                continue;
            }
            ConnectableDevice device = devices.get(ip);
            DeviceService known = device == null ? null : device.getServiceByName(f.getServiceId());
            if (known != null && known.getServiceDescription() != null) {
                known.getServiceDescription().setLastDetection(System.currentTimeMillis());
                continue;
            }
            final String key = ip + "|" + f.getServiceId();
            if (!pending.add(key)) {
                continue;
            }
            final String usn = headers.get("USN");
            Util.runInBackground(() -> {
                try {
                    ServiceDescription d = fetchDescription(location);
                    if (!f.acceptsManufacturer(d.getManufacturer())) {
                        return;
                    }
                    d.setIpAddress(ip);
                    d.setServiceID(f.getServiceId());
                    d.setServiceFilter(f.getServiceFilter());
                    d.setLocationURL(location);
                    if (d.getUUID() == null && usn != null) {
                        int sep = usn.indexOf("::");
                        d.setUUID(sep > 0 ? usn.substring(0, sep) : usn);
                    }
                    d.setLastDetection(System.currentTimeMillis());
                    addService(d, f);
                } catch (Exception e) {
                    System.err.println("ConnectSDK: no device description at " + location + ": " + e);
                } finally {
                    pending.remove(key);
                }
            });
        }
    }

    private static String hostOf(String location, InetAddress from) {
        try {
            String host = URI.create(location).getHost();
            if (host != null && !host.isEmpty()) {
                return host.startsWith("[") ? host.substring(1, host.length() - 1) : host;
            }
        } catch (IllegalArgumentException ignored) {
        }
        return from.getHostAddress();
    }

    /** Fetches the UPnP device description and reads the root device's names and every serviceType. */
    static ServiceDescription fetchDescription(String location) throws Exception {
        URI uri = URI.create(location);
        HttpConnection connection = HttpConnection.newInstance(uri);
        connection.setMethod(HttpConnection.Method.GET);
        connection.execute();
        if (connection.getResponseCode() != 200 || connection.getResponseString() == null) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(false);
        factory.setExpandEntityReferences(false);
        Document doc = factory.newDocumentBuilder().parse(
                new ByteArrayInputStream(connection.getResponseString().getBytes(StandardCharsets.UTF_8)));
        Element root = doc.getDocumentElement();
        ServiceDescription d = new ServiceDescription();
        d.setPort(uri.getPort() > 0 ? uri.getPort() : 80);
        d.setFriendlyName(firstText(root, "friendlyName"));
        d.setManufacturer(firstText(root, "manufacturer"));
        d.setModelName(firstText(root, "modelName"));
        d.setModelNumber(firstText(root, "modelNumber"));
        d.setModelDescription(firstText(root, "modelDescription"));
        d.setUUID(firstText(root, "UDN"));
        List<String> types = new ArrayList<String>();
        NodeList list = root.getElementsByTagName("serviceType");
        for (int i = 0; i < list.getLength(); i++) {
            String t = list.item(i).getTextContent();
            if (t != null && !t.trim().isEmpty()) {
                types.add(t.trim());
            }
        }
        d.setServiceList(types);
        return d;
    }

    /** Text of the first element with that name in document order (the root device's comes first). */
    private static String firstText(Element root, String tag) {
        NodeList list = root.getElementsByTagName(tag);
        if (list.getLength() == 0) {
            return null;
        }
        String t = list.item(0).getTextContent();
        return t == null ? null : t.trim();
    }

    // ---------------------------------------------------------------- mDNS

    private void openMdns() {
        final List<DiscoveryFilter> mdnsFilters = new ArrayList<DiscoveryFilter>();
        for (DiscoveryFilter f : filters) {
            if (f.isMdns()) {
                mdnsFilters.add(f);
            }
        }
        if (!running || mdnsFilters.isEmpty()) {
            return;
        }
        try {
            InetAddress address = mdnsAddress();
            acquireMulticastLock();
            JmDNS j = JmDNS.create(address, "connectsdk");
            synchronized (this) {
                if (!running) {
                    j.close();
                    return;
                }
                jmdns = j;
            }
            for (final DiscoveryFilter f : mdnsFilters) {
                j.addServiceListener(f.getServiceFilter(), new ServiceListener() {
                    @Override
                    public void serviceAdded(ServiceEvent event) {
                        event.getDNS().requestServiceInfo(event.getType(), event.getName(), 1000);
                    }

                    @Override
                    public void serviceRemoved(ServiceEvent event) {
                        String ip = mdnsAddresses.remove(event.getType() + "|" + event.getName());
                        if (ip != null) {
                            removeService(ip, f.getServiceId());
                        }
                    }

                    @Override
                    public void serviceResolved(ServiceEvent event) {
                        handleMdns(f, event.getInfo());
                    }
                });
            }
        } catch (IOException | RuntimeException e) {
            reportFailure(new ServiceCommandError(0, "mDNS unavailable: " + e.getMessage(), e));
        }
    }

    /** The "mdns.address" setting, else the Wi-Fi address, else InetAddress.getLocalHost(). */
    private InetAddress mdnsAddress() throws IOException {
        String setting = System.getProperty(MDNS_ADDRESS_PROPERTY);
        if (setting != null && !setting.trim().isEmpty()) {
            return InetAddress.getByName(setting.trim());
        }
        if (context != null) {
            try {
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                int ip = wifi == null || wifi.getConnectionInfo() == null ? 0 : wifi.getConnectionInfo().getIpAddress();
                if (ip != 0) {
                    return InetAddress.getByAddress(new byte[] {
                            (byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)});
                }
            } catch (RuntimeException ignored) {
            }
        }
        return InetAddress.getLocalHost();
    }

    private void acquireMulticastLock() {
        if (context == null) {
            return;
        }
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiManager.MulticastLock lock = wifi.createMulticastLock("connectsdk");
                lock.setReferenceCounted(false);
                lock.acquire();
                multicastLock = lock;
            }
        } catch (RuntimeException ignored) {
        }
    }

    private void handleMdns(DiscoveryFilter f, ServiceInfo info) {
        if (info == null) {
            return;
        }
        InetAddress[] addresses = info.getInet4Addresses();
        if (addresses == null || addresses.length == 0) {
            addresses = info.getInetAddresses();
        }
        if (addresses == null || addresses.length == 0) {
            return;
        }
        String ip = addresses[0].getHostAddress();
        mdnsAddresses.put(info.getType() + "|" + info.getName(), ip);
        ConnectableDevice device = devices.get(ip);
        DeviceService known = device == null ? null : device.getServiceByName(f.getServiceId());
        if (known != null && known.getServiceDescription() != null) {
            known.getServiceDescription().setLastDetection(System.currentTimeMillis());
            return;
        }
        ServiceDescription d = new ServiceDescription(f.getServiceFilter(), info.getQualifiedName(), ip);
        d.setServiceID(f.getServiceId());
        d.setPort(info.getPort());
        d.setFriendlyName(info.getName());
        d.setModelName(info.getPropertyString("md"));
        d.setLastDetection(System.currentTimeMillis());
        addService(d, f);
    }

    // ---------------------------------------------------------------- devices

    private void addService(ServiceDescription d, DiscoveryFilter f) {
        ConnectableDevice device;
        boolean isNew;
        synchronized (devices) {
            if (!running) {
                return;
            }
            ConnectableDevice existing = devices.get(d.getIpAddress());
            isNew = existing == null;
            device = isNew ? new ConnectableDevice(d.getIpAddress()) : existing;
            if (device.getServiceByName(f.getServiceId()) != null) {
                return;
            }
            Class<? extends DeviceService> cls = serviceClasses.get(f.getServiceId());
            if (cls == null) {
                return;
            }
            DeviceService service;
            try {
                service = cls.getConstructor(ServiceDescription.class, ServiceConfig.class)
                        .newInstance(d, new ServiceConfig(d.getUUID()));
            } catch (ReflectiveOperationException e) {
                System.err.println("ConnectSDK: cannot create " + cls.getName() + ": " + e);
                return;
            }
            device.addService(service);
            if (isNew) {
                devices.put(d.getIpAddress(), device);
            }
            // Posted while holding the lock, so "added" always reaches the listeners before "updated".
            notifyListeners(device, isNew ? 0 : 1);
        }
    }

    private void removeService(String ip, String serviceId) {
        ConnectableDevice device;
        boolean gone;
        synchronized (devices) {
            device = devices.get(ip);
            if (device == null || device.removeService(serviceId) == null) {
                return;
            }
            gone = device.getServices().isEmpty();
            if (gone) {
                devices.remove(ip);
            }
            notifyListeners(device, gone ? 2 : 1);
        }
    }

    /** Drops SSDP services not seen for SERVICE_MAX_AGE_MS, unless they are connected. */
    private void pruneStale() {
        long now = System.currentTimeMillis();
        for (ConnectableDevice device : new ArrayList<ConnectableDevice>(devices.values())) {
            for (DeviceService s : device.getServices()) {
                ServiceDescription d = s.getServiceDescription();
                boolean ssdp = d != null && d.getServiceFilter() != null
                        && !(d.getServiceFilter().startsWith("_") && d.getServiceFilter().endsWith(".local."));
                if (ssdp && !s.isConnected() && now - d.getLastDetection() > SERVICE_MAX_AGE_MS) {
                    removeService(device.getIpAddress(), s.getServiceName());
                }
            }
        }
    }

    /** kind: 0 added, 1 updated, 2 removed. */
    private void notifyListeners(final ConnectableDevice device, final int kind) {
        Util.runOnUI(() -> {
            for (DiscoveryManagerListener l : listeners) {
                if (kind == 0) {
                    l.onDeviceAdded(DiscoveryManager.this, device);
                } else if (kind == 1) {
                    l.onDeviceUpdated(DiscoveryManager.this, device);
                } else {
                    l.onDeviceRemoved(DiscoveryManager.this, device);
                }
            }
        });
    }

    private void reportFailure(final ServiceCommandError error) {
        System.err.println("ConnectSDK: " + error.getMessage());
        Util.runOnUI(() -> {
            for (DiscoveryManagerListener l : listeners) {
                l.onDiscoveryFailed(DiscoveryManager.this, error);
            }
        });
    }

    /** The devices found so far, by IP address. */
    public Map<String, ConnectableDevice> getAllDevices() {
        return new LinkedHashMap<String, ConnectableDevice>(devices);
    }
}
