/*
 * Reads an image's orientation from a file descriptor by wrapping it in a pooled buffered stream
 * and passing it to one parser. rewindAndGet is called before the stream is opened and again in
 * the finally block, even when parsing throws, so the next caller gets the descriptor back from
 * the rewinder.
 */
package com.bumptech.glide.load;

import app.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import pool.ArrayPool;

public final class FileDescriptorOrientationReader implements ImageHeaderParserUtils.OrientationReader {
  public final ArrayPool arrayPool;
  public final ParcelFileDescriptorRewinder rewinder;

  public FileDescriptorOrientationReader(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
    this.rewinder = rewinder;
    this.arrayPool = arrayPool;
  }

  public int getOrientation(ImageHeaderParser parser) throws IOException {
    RecyclableBufferedInputStream is = null;
    try {
      is =
              new RecyclableBufferedInputStream(
              new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
      return parser.getOrientation(is, arrayPool);
    } finally {
      if (is != null) {
        // The wrapped stream is only handled here when construction succeeded; if opening the
        // descriptor throws, is stays null and only the final rewindAndGet runs.
        is.c();
      }
      rewinder.rewindAndGet();
    }
  }
}
