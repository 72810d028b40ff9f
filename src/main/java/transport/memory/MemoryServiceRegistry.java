package transport.memory;

import java.util.HashMap;

/**
 * Listening servers by service name. Callers lock the registry object before touching services.
 */
public class MemoryServiceRegistry
{
    // Listening server transports keyed by service ID
    public Object services = new HashMap<String, MemoryServerTransport>();
}
