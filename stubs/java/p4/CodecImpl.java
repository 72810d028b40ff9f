// Replacement for the WhisperLink platform codec AndroidPlatform names as p4.CodecImpl: the codec the handle offers.
package p4;

public class CodecImpl implements Codec {
}
