// Replacement for the WhisperLink extra (platform-specific) service type AndroidPlatform names as c4.ExtraService: the value type of getExtraServices.
package c4;

public interface ExtraService {
}
