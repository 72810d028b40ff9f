// Replacement for the WhisperLink feature handle (a platform feature's service implementation): only the members the app calls.
package handle;

public class FeatureHandle {
    public final Object implementation;

    public FeatureHandle(Object implementation) {
        this.implementation = implementation;
    }
}
