// Replacement for the WhisperLink local device provider interface AndroidPlatform names as p4.DeviceProvider: a handle key of the local device manager.
package p4;

import platform.Component;

public interface DeviceProvider extends Component {
}
