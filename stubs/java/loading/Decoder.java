// Replacement for Glide's ResourceDecoder<T, Z> (also read as s5.j_2): decodes a source into a resource.
package loading;

import java.io.IOException;

import resource.ResourceHolder;

public interface Decoder<T, Z> {
    boolean handles(T source, LoadOptions options) throws IOException;

    ResourceHolder<Z> decode(T source, int width, int height, LoadOptions options) throws IOException;
}
