/*
 * Decoder that accepts every source and wraps it in a FileResource, ignoring width, height and
 * options; a source that is not a File fails at the cast in decode.
 */
package resource.file;

import java.io.File;

import loading.Decoder;
import loading.LoadOptions;

import resource.ResourceHolder;

public final class FileLoaderFactory implements Decoder {

    @Override
    public boolean handles(final Object file, final LoadOptions options) {
        return true;
    }

    @Override
    public ResourceHolder decode(final Object file, final int width, final int height, final LoadOptions options) {
        return new FileResource((File) file);
    }
}
