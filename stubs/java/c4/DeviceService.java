// Replacement for the WhisperLink local device service interface AndroidPlatform names as c4.DeviceService: the handle key of the local device manager.
package c4;

import platform.Component;

public interface DeviceService extends Component {
}
