/*
 * Reads an image's type from a file descriptor by opening a fresh pooled buffered stream for one
 * parser. The rewinder is called before opening and again in finally, so each call to getType, and
 * so each parser tried by ImageHeaderParserUtils.getTypeFromReader, starts from what rewindAndGet
 * returns.
 */
package com.bumptech.glide.load;

import app.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import pool.ArrayPool;

public final class FileDescriptorTypeReader implements ImageHeaderParserUtils.TypeReader {
  public final ArrayPool arrayPool;
  public final ParcelFileDescriptorRewinder rewinder;

  public FileDescriptorTypeReader(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
    this.rewinder = rewinder;
    this.arrayPool = arrayPool;
  }

  public ImageType getType(ImageHeaderParser parser) throws IOException {
    RecyclableBufferedInputStream is = null;
    try {
      is =
              new RecyclableBufferedInputStream(
              new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
      // Unlike the orientation reader, getType takes only the stream; the pool is used just to
      // back the buffer.
      return parser.getType(is);
    } finally {
      if (is != null) {
        is.c();
      }
      rewinder.rewindAndGet();
    }
  }
}
