// Replacement for the WhisperLink registrar processor (Registrar.Processor): serves ServiceRegistry calls on the registrar.
package app.device;

import rpc.ReflectiveProcessor;

public class RegistrarProcessor extends ReflectiveProcessor {
    public final int kind;

    public RegistrarProcessor(ServiceRegistry registrar, int kind) {
        super(registrar, ServiceRegistry.class);
        this.kind = kind;
    }
}
