// Replacement for the WhisperLink registrar client factory (Registrar.Client.Factory): builds a blocking client of the registrar interface.
package app.device;

import app.session.Protocol;
import rpc.ProxyClient;
import rpc.ServiceClient;
import rpc.ServiceClientFactory;

public class DiscoveryRpcClient implements ServiceClientFactory {
    @Override
    public ServiceClient getClient(Protocol protocol) {
        return (ServiceClient) ProxyClient.create(ServiceRegistry.class, protocol, protocol);
    }
}
