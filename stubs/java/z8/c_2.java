// Replacement for a Google Mobile Ads internal ad-error callback (renamed z8.c_2): d = the ad failed with this error.
package z8;

public interface c_2 {
    void d(m8.b_2 error);
}
