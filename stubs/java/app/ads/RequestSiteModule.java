// Replacement for Google Mobile Ads' request-site module: the site config of a request graph.
package app.ads;

public class RequestSiteModule extends GraphNode {
    public SiteConfig siteConfig;

    public RequestSiteModule(Object... inputs) {
        super(inputs);
    }
}
