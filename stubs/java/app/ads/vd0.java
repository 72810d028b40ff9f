// Replacement for a Google Mobile Ads internal handler object wrapped by ResultAdapter kind 1 (renamed app.ads.vd0).
package app.ads;

public class vd0 {
}
