/*
 * Lifecycle contract for a discovery explorer: connected to a Discoverer and ServiceRegistry,
 * identified by id and name, and driven by start, stop, refresh and network status changes.
 */
package app.discovery;

import app.device.ServiceRegistry;
import app.log.NetworkPreferences;

public interface Explorer
{
    void cancel();

    void close();

    void connect(Discoverer discoverer, ServiceRegistry serviceregistry);

    void flush();

    String getId();

    String getName();

    void onStatusChanged(NetworkPreferences networkpreferences);

    void refresh();

    void reset();

    void resume();

    void start();

    void stop();
}
