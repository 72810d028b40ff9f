// Replacement for a Google Mobile Ads internal module that provides the clock.
package app.ads;

public interface ClockProvider {
    Clock clock();
}
