// Replacement for the WhisperLink platform router interface AndroidPlatform names as c4.Router: the handle key of the platform's router.
package c4;

import platform.Component;

public interface Router extends Component {
}
