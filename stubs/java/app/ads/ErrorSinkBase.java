// Replacement for a Google Mobile Ads internal sink that receives ad errors.
package app.ads;

public interface ErrorSinkBase {
    void report(Object error);
}
