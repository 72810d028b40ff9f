/*
 * Server end of an in-process transport: listen registers this object in the shared registry under
 * serviceName, clients hand in paired transports through enqueueConnection, and acceptImpl takes
 * them one at a time from a bounded queue, opens them and returns them. close removes the registry
 * entry and queues poisonPill so a thread blocked in acceptImpl wakes and returns null.
 */
package transport.memory;

import app.log.WhisperLog;
import server.Transport;
import transport2.TransportException;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Server socket that provides connections to memory transport clients
 */
public final class MemoryServerTransport extends Transport {

    // End of stream marker
    public static final MemoryTransport poisonPill = new MemoryTransport(null, "poison", 0, false);

    /**
     * Holds at most 200 waiting connections; enqueueConnection waits up to 1000 ms for room before
     * failing.
     */
    public LinkedBlockingQueue<transport.Transport> pending = new LinkedBlockingQueue<transport.Transport>(200);
    public int timeoutMs;
    public final MemoryServiceRegistry registry;
    public final String serviceName;
    public volatile boolean open = false;

    public MemoryServerTransport(MemoryServiceRegistry registry, String serviceName,
                                 int timeoutMs) {
        this.registry = registry;
        this.serviceName = serviceName;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void interrupt() {
        close();
    }

    @Override
    public void close() {
        if (open) {
            WhisperLog.logDebug("TWpMemoryServerTransport", "Closing server transport " +
                    serviceName, null);
            // Registry changes happen under the registry lock, the same one MemoryTransport.open
            // holds while it looks up and enqueues into a server.
            synchronized (registry) {
                if (serviceName != null) {
                    registry.services.remove(serviceName);
                }
            }
            open = false;
            // The marker wakes a thread blocked in take; acceptImpl recognises it and drops
            // whatever is still queued.
            pending.offer(poisonPill);
        }
    }

    @Override
    public void listen()
    {
        open = true;
        synchronized (registry) {
            if (serviceName != null) {
                registry.services.put(serviceName, this);
            }
        }
    }

    @Override
    public transport.Transport acceptImpl() throws TransportException {
        if (!open) {
            throw new TransportException(6,
                "Can't accept while TWpMemoryServerTransport closed! ");
        }

        try {
            MemoryTransport client;
            client = (MemoryTransport) pending.take();
            // If close ran while waiting, or the marker arrived, the queue is cleared and null is
            // returned, discarding every connection still waiting at that moment.
            if (open && client != poisonPill) {
                // The accepted transport takes this server's timeout in place of its own; its open
                // only marks it open, since peers are built with registersWithService false.
                client.timeoutMs = timeoutMs;
                client.open();
                return client;
            }
            else {
                pending.clear();
            }
        } catch (InterruptedException ie) {
            WhisperLog.logInfo("TWpMemoryServerTransport", "Server socket interrupted", null);
        }
        return null;
    }

    public void enqueueConnection(MemoryTransport transport) throws TransportException {
        if (!open) {
            throw new TransportException(1,
                   "Server socket is not running");
        }
        try {
            if (!pending.offer(transport, 1000, TimeUnit.MILLISECONDS)) {
                throw new TransportException("Connection failed. Server transport is busy.");
            }
        } catch (InterruptedException e) {
            throw new TransportException("Interrupted when making connection");
        } catch (NullPointerException e) {
            throw new TransportException("Transport is null");
        }
    }
}
