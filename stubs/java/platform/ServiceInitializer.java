// Replacement for the WhisperLink service initializer interface (a plugin factory): starts the services one plugin brings.
package platform;

public interface ServiceInitializer {
    void initServices();
}
