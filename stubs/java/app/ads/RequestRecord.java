// Replacement for a Google Mobile Ads internal record of a finished request: success and error.
package app.ads;

public class RequestRecord {
    public Throwable error;
    public boolean successful;

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }
}
