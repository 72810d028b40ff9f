/*
 * Runnable that asks the JmDNS client to resolve one service, identified by type, name and
 * subtype, through the manager's registration.
 */
package app.discovery2;

import app.log.WhisperLog;

/**
 * Handles a request to resolve information about a service.
 */
public final class ResolveServiceTask implements Runnable {

    public final MdnsServiceManager manager;
    public final String serviceType;
    public final String serviceName;
    public final String subtype;

    public ResolveServiceTask(final MdnsServiceManager outer, final String serviceType,
                              final String serviceName, final String subtype) {
        this.manager = outer;
        this.serviceType = serviceType;
        this.serviceName = serviceName;
        this.subtype = subtype;
    }

    @Override
    public final void run() {
        // Unlike the other tasks, this one drops a request silently when the manager is disabled.
        // The client only exists between StartTask and StopTask.
        if (!manager.enabled) return;

        MdnsServiceManager.ServiceRegistration registration = manager.registration;
        WhisperLog.logInfo("JmdnsManager",
            String.format("Requesting to resolve service Service Type: %s Service Name: %s Subtype: %s",
                serviceType, serviceName, subtype), null);
        registration.jmdns.resolveService(serviceType, serviceName, subtype);
    }
}
