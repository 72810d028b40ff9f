/*
 * Defines an empty nested `Callback` interface; `PlatformManager.getComponentRegistry` returns
 * this type.
 */
package platform;

public interface Callbacks {

    public interface Callback {

    }

}
