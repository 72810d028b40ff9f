// Replacement for a Google Mobile Ads internal async step (renamed ra.z_2): c attaches a listener and gives the bridge.
package ra;

public interface z_2 {
    Object c(n_2 listener);
}
