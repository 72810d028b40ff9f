// Replacement for the WhisperLink service host (WPServer): serves each hosted service's processor on an in-process channel named by its callback sid.
package a5;

import app.device.DeviceCallback;
import app.device.ServiceInfo;
import app.log.SessionRegistry;
import app.log.ThreadUtils;
import app.log.WhisperLog;
import app.session.Protocol;
import binary.BinaryProtocol;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import rpc.Processor;
import server.CallContext;
import transport.memory.MemoryServerTransport;
import transport.memory.MemoryTransportFactory;

public class Platform {
    private static final AtomicInteger SEQUENCE = new AtomicInteger();
    private final Service[] services;
    private final List<MemoryServerTransport> servers = new ArrayList<>();
    private volatile boolean running;

    public Platform(Service[] services) {
        this.services = services.clone();
    }

    /** The hosted service of this class, or null. */
    public Service getService(Class<?> serviceClass) {
        for (Service s : services) {
            if (serviceClass.isInstance(s)) {
                return s;
            }
        }
        return null;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        for (Service service : services) {
            String sid = "wlink_cb_" + service.getClass().getSimpleName() + "_" + SEQUENCE.getAndIncrement();
            if (service instanceof BaseService) {
                DeviceCallback cb = new DeviceCallback();
                cb.device = SessionRegistry.getLocalDevice();
                cb.callbackService = new ServiceInfo(sid, 0, (short) 1);
                cb.commChannelId = "memory";
                ((BaseService) service).callback = cb;
            }
            final MemoryServerTransport server = (MemoryServerTransport) new MemoryTransportFactory().createSession(sid, 0);
            server.listen();
            servers.add(server);
            final Processor processor = service.createProcessor();
            ThreadUtils.runOnThread("WPServer_" + sid, new Runnable() {
                @Override
                public void run() {
                    acceptLoop(server, processor);
                }
            });
        }
    }

    public synchronized void stop() {
        running = false;
        for (MemoryServerTransport server : servers) {
            server.close();
        }
        servers.clear();
    }

    private void acceptLoop(MemoryServerTransport server, final Processor processor) {
        while (running) {
            final transport.Transport client;
            try {
                client = server.accept();
            } catch (Exception e) {
                if (running) {
                    WhisperLog.logWarning("WPServer", "Accept failed", e);
                }
                return;
            }
            ThreadUtils.runOnPool("WPServer_worker", new Runnable() {
                @Override
                public void run() {
                    Protocol protocol = new BinaryProtocol(client);
                    CallContext.callerTransport.set(client);
                    try {
                        while (client.isOpen() && processor.process(protocol, protocol)) {
                            // one call served per loop
                        }
                    } catch (Exception e) {
                        WhisperLog.logDebug("WPServer", "Connection ended: " + e, null);
                    } finally {
                        CallContext.callerTransport.remove();
                        client.close();
                    }
                }
            });
        }
    }
}
