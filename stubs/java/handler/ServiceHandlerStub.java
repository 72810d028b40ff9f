// Replacement for the WhisperLink endpoint discovery processor: serves RemoteService calls on the discovery service.
package handler;

import device.RemoteService;
import rpc.ReflectiveProcessor;

public class ServiceHandlerStub extends ReflectiveProcessor {
    public ServiceHandlerStub(RemoteService service) {
        super(service, RemoteService.class);
    }
}
