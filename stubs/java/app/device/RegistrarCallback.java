// Replacement for the WhisperLink registrar callback service (RegistrarCb): its interface, client, client factory and processor.
package app.device;

import app.session.Protocol;
import rpc.ProxyClient;
import rpc.ReflectiveProcessor;
import rpc.ServiceClient;
import rpc.ServiceClientFactory;

public final class RegistrarCallback {
    private RegistrarCallback() {
    }

    /** Told by the registrar when services appear or go, and when discovery / search end. */
    public interface Iface {
        void serviceAdded(Device device, ServiceInfo service, String channel);

        void serviceRemoved(Device device, ServiceInfo service, String channel);

        void discoveryComplete(String channel);

        void searchComplete(String channel);
    }

    /** Client side: calls a remote registrar callback. */
    public static final class Client {
        private Client() {
        }

        public static final class Factory implements ServiceClientFactory {
            @Override
            public ServiceClient getClient(Protocol protocol) {
                return (ServiceClient) ProxyClient.create(Iface.class, protocol, protocol);
            }
        }
    }

    /** Server side: serves registrar callback calls on a listener. */
    public static class Processor extends ReflectiveProcessor {
        public Processor(Iface listener) {
            super(listener, Iface.class);
        }
    }
}
