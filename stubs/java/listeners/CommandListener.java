// Replacement for a Google Mobile Ads internal listener given an adapter error to pass on.
package listeners;

import errors.AdapterError;

public interface CommandListener {
    void dispatchCommand(AdapterError error);
}
