// Stand-in for the Mobile Ads SDK's service event callback: the stand-in service sends no events.
package app.ads;

public final class ServiceEventCallback {
    public ServiceEventCallback() {}
}
