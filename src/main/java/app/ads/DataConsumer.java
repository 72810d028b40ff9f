/*
 * Receives a byte array with a limit, an end-of-input value and sample information.
 */
package app.ads;

public interface DataConsumer {

    void consume(byte[] data, int limit, int allowEndOfInput, SampleInfo sampleInfo);
}
