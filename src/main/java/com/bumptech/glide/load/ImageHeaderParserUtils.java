/*
 * Asks a list of image header parsers, in list order, for an image's type or orientation and
 * returns the first answer that is not UNKNOWN or -1. Stream inputs are marked once and reset
 * after every parser so each one reads from the same start. Buffer inputs are reset through
 * ByteBufferCloser instead. Reader inputs delegate to the file-descriptor readers, which reopen
 * the data for each parser. A null input or an empty parser list yields UNKNOWN or -1.
 */
package com.bumptech.glide.load;

import app.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import pool.ArrayPool;
import util.ByteBufferCloser;

public final class ImageHeaderParserUtils {

  // 5MB.
  private static final int MARK_POSITION = 5 * 1024 * 1024;

  public static ImageType getType(
      List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return ImageType.UNKNOWN;
    }

    // Streams that cannot mark are wrapped so reset after each parser works; the wrapper takes its
    // buffer from byteArrayPool.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // The limit is 5,242,880 bytes; under InputStream's mark contract, reset may fail if a parser
    // reads more than that.
    is.mark(MARK_POSITION);

    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      final ImageHeaderParser parser = parsers.get(i);
      try {
        ImageType type = parser.getType(is);
        if (type != ImageType.UNKNOWN) {
          return type;
        }
      } finally {
        // Runs even when a parser throws or has just answered, so the stream is back at the mark
        // before the next parser or before the caller reads it again.
        is.reset();
      }
    }

    return ImageType.UNKNOWN;
  }

  public static ImageType getTypeFromReader(
          List<ImageHeaderParser> parsers, TypeReader reader) throws IOException {
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      final ImageHeaderParser parser = parsers.get(i);
      // The cast requires a FileDescriptorTypeReader; passing any other TypeReader throws
      // ClassCastException.
      ImageType type = ((FileDescriptorTypeReader) reader).getType(parser);
        if (type != ImageType.UNKNOWN) {
          return type;
        }
    }

    return ImageType.UNKNOWN;
  }

  public static ImageType getTypeFromBuffer(
          List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
    if (buffer == null) {
      return ImageType.UNKNOWN;
    }

    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      final ImageHeaderParser parser = parsers.get(i);
      try {
        ImageType type = parser.getType(buffer);
        if (type != ImageType.UNKNOWN) {
          return type;
        }
      } finally {
        // Restores the buffer for the next parser, as the stream variants do with reset.
        ByteBufferCloser.reset(buffer);
      }
    }

    return ImageType.UNKNOWN;
  }

  public static int getOrientation(
      List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return -1;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    is.mark(MARK_POSITION);

    final int size = parsers.size();
    for (int i = 0; i < size; i++) {
      final ImageHeaderParser parser = parsers.get(i);
      int orientation;
      try {
        orientation = parser.getOrientation(is, byteArrayPool);
      } finally {
        // Reset happens before the -1 check, so a parser that found nothing still leaves the
        // stream at the mark for the next one.
        is.reset();
      }
      if (orientation != -1) {
        return orientation;
      }
    }

    return -1;
  }

  public static int getOrientationFromReader(
          List<ImageHeaderParser> parsers, OrientationReader reader) throws IOException {
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      final ImageHeaderParser parser = parsers.get(i);
      // Same requirement as getTypeFromReader: only a FileDescriptorOrientationReader gets past
      // this cast.
      int orientation = ((FileDescriptorOrientationReader) reader).getOrientation(parser);
      if (orientation != -1) {
        return orientation;
      }
    }

    return -1;
  }

  // Implemented by FileDescriptorOrientationReader.
  public interface OrientationReader {}

  // Implemented by FileDescriptorTypeReader.
  public interface TypeReader {}
}
