// Replacement for the WhisperLink device info provider interface AndroidPlatform names as p4.DeviceInfoProvider: a handle key of the local device manager.
package p4;

import platform.Component;

public interface DeviceInfoProvider extends Component {
}
