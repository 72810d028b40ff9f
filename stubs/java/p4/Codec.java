// Replacement for the WhisperLink platform codec interface AndroidPlatform names as p4.Codec: the handle key of the platform's codec.
package p4;

import platform.Component;

public interface Codec extends Component {
}
