// Replacement for a Google Mobile Ads internal JS engine (renamed app.ads.mx): j = a new session.
package app.ads;

public interface mx {
    cy j();
}
