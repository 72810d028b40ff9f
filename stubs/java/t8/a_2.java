// Replacement for Google Mobile Ads' ad-click listener of an overlay (renamed t8.a_2): N = the ad was clicked.
package t8;

public interface a_2 {
    void N();
}
