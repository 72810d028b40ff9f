// Replacement for the WhisperLink platform interface: a component provider that builds the platform manager.
package platform;

public interface Platform extends ComponentProvider<PlatformHandle<?>> {
    PlatformManager createManager();
}
