// Replacement for the SDK's service start-up class under service.ServiceHolder: only its class is used, as the crash-guard key of that step.
package service;

public final class ServiceHolder {
    private ServiceHolder() {
    }
}
