// Replacement for Glide's ImageHeaderParser interface.
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import pool.ArrayPool;

public interface ImageHeaderParser {
    enum ImageType {
        GIF, JPEG, RAW, PNG_A, PNG, WEBP_A, WEBP, ANIMATED_WEBP, AVIF, ANIMATED_AVIF, UNKNOWN
    }

    ImageType getType(InputStream is) throws IOException;

    ImageType getType(ByteBuffer buffer) throws IOException;

    /**
     * Glide's interface also has a getOrientation taking a ByteBuffer, which this one lacks.
     */
    int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException;
}
