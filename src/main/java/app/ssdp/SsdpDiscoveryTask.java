package app.ssdp;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Objects;

import n5.n_2;
import n5.o_2;
import n5.p_2;

import o5.i_2;
import o5.k_2;

/**
 * Sends one SSDP M-SEARCH for DIAL devices and collects 200 responses for about one second.
 */
public final class SsdpDiscoveryTask extends AsyncTask<Activity, Void, Void> {
    public final String multicastAddress;
    public final int port;
    public final String searchRequest;
    public final Activity activity;
    public final DiscoveryCallback callback;
    public final Context applicationContext;
    public final HashSet<SsdpResponse> discoveredDevices = new HashSet<>();
    public int responseCount;
    public o_2 requestQueue;

    /**
     * Creates a new discovery task that sends an SSDP search request to the multicast group and listens for responses.
     * @param activity the activity whose UI thread runs the callbacks
     * @param callback an object to be called on events in the task
     */
    public SsdpDiscoveryTask(Activity activity, DiscoveryCallback callback) {
        // The application context is kept for the system service and request queue so they do not
        // depend on the activity.
        this.applicationContext = activity.getApplicationContext();
        this.activity = activity;
        this.callback = callback;
        responseCount = 0;

        // The SSDP address comes from the setting (host:port).
        String ssdpAddress = System.getProperty("ssdp.address", "239.255.255.250:1900");
        //StringBuilder for formatting
        final StringBuilder stb = new StringBuilder();
        stb.append("M-SEARCH * HTTP/1.1\r\n");
        stb.append("HOST: " + ssdpAddress + "\r\n");
        stb.append("MAN: \"ssdp:discover\"\r\n");
        // MX 1 asks devices to answer within one second, which matches the receive window below.
        stb.append("MX: 1\r\n");
        // The header block ends with an empty CRLF line; without it the request is not a complete
        // HTTP-style message.
        stb.append("ST: urn:dial-multiscreen-org:service:dial:1\r\n\r\n");

        searchRequest = stb.toString();
        // Must agree with the HOST header above, or devices may ignore the request.
        multicastAddress = ssdpAddress.substring(0, ssdpAddress.lastIndexOf(':'));
        port = Integer.parseInt(ssdpAddress.substring(ssdpAddress.lastIndexOf(':') + 1));
        this.requestQueue = k_2.a(this.applicationContext);
    }

    @Override
    public final Void doInBackground(Activity... activities) {
        // Run first so a missing callback fails before any network work starts.
        activity.runOnUiThread(new DiscoveryNullCheckRunnable(this));

        WifiManager wifi = (WifiManager) applicationContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            android.net.wifi.WifiManager.MulticastLock multicastLock = wifi.createMulticastLock("The Lock");
            // Without a multicast lock, some Wi-Fi drivers filter out the multicast replies.
            multicastLock.acquire();
            DatagramSocket socket = null;
            try {
                InetAddress address = InetAddress.getByName(multicastAddress);
                int port = this.port;
                String searchRequest = this.searchRequest;
                // Created unbound so reuse can be set before bind; setReuseAddress has no effect
                // after binding.
                socket = new DatagramSocket(null);
                socket.setReuseAddress(true);
                socket.setBroadcast(true);
                // receive waits at most the one-second window, so the task ends and the next one
                // (AsyncTask runs them one at a time) can run.
                socket.setSoTimeout(1000);
                // Binds to the SSDP port as well for the multicast group (a clash with another SSDP
                // listener needs reuse); any free port when the setting names one host.
                socket.bind(new InetSocketAddress(address.isMulticastAddress() ? port : 0));
                // The length is in chars, not bytes; these match only because the request is plain
                // ASCII.
                socket.send(new DatagramPacket(searchRequest.getBytes(), searchRequest.length(), address, port));
                long currentTimeMillis = System.currentTimeMillis();
                // The time check runs between packets; a silent window ends in the receive timeout.
                while (System.currentTimeMillis() - currentTimeMillis < 1000) {
                    // Replies longer than 1024 bytes are silently truncated.
                    byte[] buffer = new byte[1024];
                    DatagramPacket datagramPacket = new DatagramPacket(buffer, buffer.length);
                    socket.receive(datagramPacket);
                    String response = new String(datagramPacket.getData(), 0, datagramPacket.getLength());
                    // A reply shorter than 12 characters is skipped and the loop goes on.
                    if (response.length() >= 12 && response.substring(0, 12).toUpperCase().equals("HTTP/1.1 200")) {
                        SsdpResponse ssdpResponse = new SsdpResponse(datagramPacket.getAddress().getHostAddress(), response);
                        responseCount++;
                        // The same device can be queued more than once if it answers several
                        // times.
                        enqueueSearch(ssdpResponse.location, ssdpResponse);
                    }
                }
            } catch (java.net.SocketTimeoutException e) {
                // the window ended
            } catch (IOException e) {
                e.printStackTrace();
                activity.runOnUiThread(new PrintErrorRunnable(this, e));
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
            // Not in the finally block, so an unchecked exception would leave the lock held.
            multicastLock.release();
        }
        return null;
    }

    // Adds a request for the device description to the request queue.
    public final void enqueueSearch(String url, SsdpResponse ssdpResponse) {
        // The listener bodies are empty, so results and errors are dropped.
        n_2 request = new i_2(url, new SearchStarter(this, ssdpResponse),
                new p_2.a_2() {
                });
        request.I = "UPnPDiscoverySSDP description request";
        o_2 queue = this.requestQueue;
        Objects.requireNonNull(queue);
        request.C = queue;
        // The set is guarded by its own monitor because requests can be added while the queue is
        // running.
        synchronized (queue.b) {
            queue.b.add(request);
        }
        request.B = queue.a.incrementAndGet();
        request.h("add-to-queue");
        queue.b(request, 0);
        // Requests with D set go to queue c, the others to queue d.
        if (!request.D) {
            queue.d.add(request);
        } else {
            queue.c.add(request);
        }
    }

    /**
     * Safe to call more than once; after the first call the queue is null and enqueueSearch fails
     * in requireNonNull.
     */
    public final void releaseQueue() {
        o_2 queue = this.requestQueue;
        if (queue != null) {
            queue.a(applicationContext);
            this.requestQueue = null;
        }
    }

    public interface DiscoveryCallback {
    }

    /** Hears the device description: the set answered, so it is kept and the search reports ready. */
    public static final class SearchStarter implements p_2.b_2<String> {
        public final SsdpDiscoveryTask task;
        public final SsdpResponse response;

        public SearchStarter(SsdpDiscoveryTask task, SsdpResponse response) {
            this.task = task;
            this.response = response;
        }

        @Override
        public void onResponse(String description) {
            task.discoveredDevices.add(response);
            task.activity.runOnUiThread(new SearchReadyRunnable(this));
        }
    }
}
