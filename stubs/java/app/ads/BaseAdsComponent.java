// Replacement for Google Mobile Ads' request component interface: what a built ads component gives out.
package app.ads;

public abstract class BaseAdsComponent {
    public abstract RootContext getRootContext();

    public abstract SiteConfig getSiteConfig();

    public abstract SessionTracker getSessionTracker();

    public abstract SignalCollection getSignalCollection();

    public abstract RequestPipeline getRequestPipeline();

    public abstract AdLoaderComponent createAdLoaderComponent(loader.AdLoaderBuilder adLoaderBuilder, AdLoaderCallbacks callbackProvider);
}
