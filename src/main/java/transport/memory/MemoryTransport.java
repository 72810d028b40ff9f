/*
 * Client end of an in-process transport built on piped streams. On open, a transport made with
 * registersWithService true builds a peer, cross-connects the two pipes so each side's output
 * feeds the other's input, and queues the peer on the MemoryServerTransport registered under
 * serviceName, whose acceptImpl opens and returns it. read and write run each stream call on a
 * two-thread pool and wait at most timeoutMs, mapping failures to TransportException codes 0, 3 or
 * 4, and 1 when not open.
 */
package transport.memory;

import app.log.WhisperLog;
import transport2.StreamTransport;
import transport2.TransportException;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * In-memory transport that talks to a MemoryServerTransport through piped streams.
 */
public final class MemoryTransport extends StreamTransport {

    public final MemoryServiceRegistry registry;
    public int timeoutMs;
    public final String serviceName;
    /**
     * False on the peer that open creates, so opening that peer on the server side only marks it
     * open instead of pairing again.
     */
    public boolean registersWithService = true;
    public final ExecutorService executor;
    public volatile boolean open = false;

    public MemoryTransport(MemoryServiceRegistry registry, String serviceId,
                           int timeoutMs, boolean registersWithService) {
        this.registry = registry;
        // Only the output pipe exists after construction; input pipes are attached in open, on
        // both this transport and its peer.
        outputStream = new PipedOutputStream();
        this.timeoutMs = timeoutMs;
        this.serviceName = serviceId;
        this.registersWithService = registersWithService;
        executor = Executors.newFixedThreadPool(2);
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TransportException {

        if (!open) {
            throw new TransportException(1,
                    "Transport is not open");
        }

        try {
            Callable<Integer> reader = new Callable<Integer>() {
                public Integer call() throws IOException {
                    // Returns the number of bytes read, or -1 once the writing side has closed its
                    // pipe and the buffer is empty.
                    return inputStream.read(buf, off, len);
                }
            };

            // A read longer than timeoutMs throws code 3, and the submitted task is cancelled so it
            // does not keep a pool thread.
            Future<Integer> future = executor.submit(reader);
            try {
                return future.get(timeoutMs, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                future.cancel(true);
                throw e;
            }
        } catch (InterruptedException e) {
            throw new TransportException(0,
                    "Interrupted when reading", e);
        } catch (ExecutionException e) {
            throw new TransportException(0,
                    "Execution exception when reading", e);
        } catch (TimeoutException e) {
            throw new TransportException(3,
                    "Timed out when reading", e);
        } catch (Exception e) {
            throw new TransportException(4,
                    "Exception when reading", e);
        }
    }

    @Override
    public void write(final byte[] buf, final int off, final int len) throws TransportException {

        if (!open) {
            throw new TransportException(1,
                    "Transport is not open");
        }

        try {
            Callable<Integer> writer = new Callable<Integer>() {
                public Integer call() throws IOException {
                    outputStream.write(buf, off, len);
                    return 0;
                }
            };
            // Waits for the write to finish; a piped write blocks while the reader's buffer is
            // full, so this also waits for the other side to read, up to timeoutMs.
            executor.submit(writer).get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            throw new TransportException(0,
                    "Interrupted when writing", e);
        } catch (ExecutionException e) {
            throw new TransportException(0,
                    "Execution exception when writing", e);
        } catch (TimeoutException e) {
            throw new TransportException(3,
                    "Timed out when writing", e);
        } catch (Exception e) {
            throw new TransportException(4,
                    "Exception when writing", e);
        }
    }

    @Override
    public void close() {
        if (!open) {
            return;
        }
        try {
            // A flush failure is only logged and closing goes on.
            flush();
        } catch (TransportException e) {
            WhisperLog.logDebug("TWpMemoryTransport", "Error when flushing", null);
        }
        super.close();
        open = false;
        // shutdown accepts no new tasks; a later read or write already fails the open check with
        // code 1.
        executor.shutdown();
    }

    @Override
    public void open() {
        try {
            if (!open) {
                open = true;
                if (registersWithService) {
                    MemoryTransport incomingTransport
                            = new MemoryTransport(registry, serviceName, timeoutMs, false);
                    try {
                        // Connecting a pipe that is already connected throws IOException, which is
                        // reported as code 0.
                        incomingTransport.inputStream = new PipedInputStream((PipedOutputStream) outputStream);
                        inputStream = new PipedInputStream((PipedOutputStream) incomingTransport.outputStream);
                    } catch (IOException e) {
                        throw new TransportException(0,
                                "Error paring transport streams", e);
                    }

                    synchronized (registry) {

                        if (serviceName == null) {
                            throw new TransportException(0,
                                    "Invalid input when adding incoming connection");
                        }

                        if (!serviceName.equals(incomingTransport.serviceName)) {
                            throw new TransportException(0,
                                    "Service ID's don't match when adding incoming connection");
                        }

                        if (!registry.services.containsKey(serviceName)) {
                            throw new TransportException(1,
                                    "Server socket is not running");
                        }

                        // enqueueConnection can wait up to 1000 ms for queue room while the
                        // registry lock is held.
                        registry.services.get(serviceName).enqueueConnection(incomingTransport);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any failure undoes the open: the flag is cleared and a fresh, unconnected output
            // pipe replaces the one that may be tied to the abandoned peer, so a later open can
            // pair again; the throwable is rethrown unchanged.
            open = false;
            outputStream = new PipedOutputStream();
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable, checked or not, leaves as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
