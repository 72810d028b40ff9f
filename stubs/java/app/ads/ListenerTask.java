// Replacement for a Google Mobile Ads internal block-processing step (in, out buffers).
package app.ads;

public interface ListenerTask {
    void process(byte[] input, byte[] output);
}
