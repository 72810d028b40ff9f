// Replacement for the WhisperLink platform interface: a component provider that builds the platform manager.
package platform;

public interface Platform extends ComponentProvider<PlatformHandle<?>> {
    PlatformManager createManager();

    /** Called once before the handle is made. */
    void initialize();

    /** The handle: the context, the local device and the interfaces this platform offers. */
    PlatformHandle createHandle();

    /** Channel factories by channel name, for the handle. */
    java.util.Map createFactoryChannels(PlatformHandle handle);

    /** Channels by channel name, for the handle. */
    java.util.Map createConsumerChannels(PlatformHandle handle);

    /** Explorers (discovery sources) by id. */
    java.util.Map getServices();

    /** Lets every registered service initializer start its services, once the manager runs. */
    void initServices();

    /** Called when the last user stopped the manager. */
    void onStop();
}
