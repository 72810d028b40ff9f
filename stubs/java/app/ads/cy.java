// Replacement for a Google Mobile Ads internal JS engine session (renamed app.ads.cy), as handed out by mx.j.
package app.ads;

public interface cy {
}
