// Replacement for the WhisperLink platform feature that stores service lists by their hash (implemented by app.provider.AndroidHashServicesProvider).
package app.platform;

import platform.Component;

public interface HashServicesProvider extends Component {
}
