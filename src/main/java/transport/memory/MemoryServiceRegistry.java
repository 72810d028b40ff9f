package transport.memory;

import java.util.HashMap;
import java.util.Map;

/**
 * Listening servers by service name. Callers lock the registry object before touching services.
 */
public class MemoryServiceRegistry
{
    // Listening server transports keyed by service ID
    public Map<String, MemoryServerTransport> services = new HashMap<String, MemoryServerTransport>();
}
