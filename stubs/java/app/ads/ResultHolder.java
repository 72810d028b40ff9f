// Replacement for a Google Mobile Ads internal holder of a load's result and whether the load finished.
package app.ads;

public class ResultHolder {
    public volatile Object result;
    public volatile boolean finished;
}
