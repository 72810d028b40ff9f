// Replacement for the WhisperLink identity platform feature: only the members the app calls.
package identity;

import handle.FeatureHandle;
import platform.Component;

public interface IdentityFeature extends Component {
    /** The handle holding the identity service implementation. */
    FeatureHandle getHandle();
}
