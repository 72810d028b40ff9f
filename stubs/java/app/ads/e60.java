// Replacement for a Google Mobile Ads internal JS bridge (renamed app.ads.e60): h registers a listener for a message name.
package app.ads;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import ra.n_2;

public class e60 {
    public final Map<String, List<n_2>> listeners = new ConcurrentHashMap<>();

    public void h(String name, n_2 listener) {
        listeners.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>()).add(listener);
    }
}
