/*
 * Maps byte positions to times and back linearly, using a factor of 8,000,000 and sampleRate as
 * the divisor, and rounds seek targets down to whole frames of bytesPerFrame bytes. A sampleCount
 * of -1 marks the length as unknown: that makes the map unseekable and puts every seek at
 * dataStartPosition.
 */
package app.ads;

public final class ConstantBitrateSeekMap implements SeekableMap, PositionSource {
  public final long durationUs;
  public final long dataStartPosition;
  public final int bytesPerFrame;
  public final int sampleRate;
  public final long dataEndPosition;
  public final long bitrate;
  public final int frameSize;

  public ConstantBitrateSeekMap(
      long sampleCount, long dataStartPosition, StreamFormat streamFormat) {
    int sampleRate = streamFormat.sampleRate;
    int bytesPerFrame = streamFormat.bytesPerFrame;
    this.durationUs = sampleCount;
    this.dataStartPosition = dataStartPosition;
    // A bytesPerFrame of -1 becomes 1, so the frame rounding in getSeekPoints works on single
    // bytes.
    this.bytesPerFrame = bytesPerFrame == -1 ? 1 : bytesPerFrame;
    this.sampleRate = sampleRate;
    if (sampleCount == -1) {
      this.dataEndPosition = -1;
      this.bitrate = -9223372036854775807L;
    } else {
      this.dataEndPosition = sampleCount - dataStartPosition;
      // For example, sampleCount 10100, dataStartPosition 100 and sampleRate 128000 give 10000 *
      // 8000000 / 128000 = 625000. A sampleRate of 0 throws ArithmeticException here.
      this.bitrate =
          Math.max(0L, sampleCount - dataStartPosition)
              * 8000000L
              / streamFormat.sampleRate;
    }
    this.frameSize = streamFormat.sampleRate;
  }

  @Override
  public final long getDurationUs() {
    // Returns the value derived in the constructor, not durationUs, which holds the raw
    // sampleCount.
    return bitrate;
  }

  @Override
  public final int getFrameSize() {
    return frameSize;
  }

  @Override
  public final long getTimeUs(long position) {
    return timeUsAtPosition(position);
  }

  public final long timeUsAtPosition(long position) {
    return Math.max(0, position - dataStartPosition) * 8000000L / sampleRate;
  }

  @Override
  public final boolean isSeekable() {
    return dataEndPosition != -1;
  }

  @Override
  public final SeekPointPair getSeekPoints(long timeUs) {
    if (dataEndPosition == -1) {
      SeekPoint seekPoint = new SeekPoint(0, dataStartPosition);
      return new SeekPointPair(seekPoint, seekPoint);
    }
    // Example with sampleRate 128000, bytesPerFrame 4, dataStartPosition 100 and sampleCount
    // 10100: timeUs 62501 gives 1000, which is already on a frame and below the 9996 cap. The
    // first point is position 1100 at 62500; because that is earlier than requested, a second
    // point at 1104 and 62750 is added.
    long targetPosition = timeUs * sampleRate / 8000000L;
    // Constrain to nearest preceding frame offset.
    targetPosition =
        (targetPosition / bytesPerFrame) * bytesPerFrame;
    targetPosition =
        dataEndPosition != -1 ? Math.min(targetPosition, dataEndPosition - bytesPerFrame) : targetPosition;
    targetPosition = Math.max(targetPosition, 0);
    long seekPosition = dataStartPosition + targetPosition;
    long seekTimeUs = timeUsAtPosition(seekPosition);
    SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
    if (dataEndPosition != -1 && seekTimeUs < timeUs) {
      long secondSeekPosition = seekPosition + bytesPerFrame;
      // The next frame is checked against durationUs, which holds sampleCount, rather than against
      // dataEndPosition.
      if (secondSeekPosition < durationUs) {
        long secondSeekTimeUs = timeUsAtPosition(secondSeekPosition);
        SeekPoint secondSeekPoint = new SeekPoint(secondSeekTimeUs, secondSeekPosition);
        return new SeekPointPair(seekPoint, secondSeekPoint);
      }
    }
    return new SeekPointPair(seekPoint, seekPoint);
  }

  @Override
  public final long getFirstSeekPosition() {
    return -1;
  }
}
