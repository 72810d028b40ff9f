// Replacement for the WhisperLink platform handle interface AndroidPlatform names as t4.HandleService: the handle key of the handle itself.
package t4;

import platform.Component;

public interface HandleService extends Component {
}
