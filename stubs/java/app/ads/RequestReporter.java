// Replacement for a Google Mobile Ads internal reporter of finished requests.
package app.ads;

public interface RequestReporter {
    void report(RequestRecord record);
}
