/*
 * Declares a member-less handle type parameterised by its config; code elsewhere casts it to
 * `AndroidHandle`.
 */
package platform;

public interface PlatformHandle<T extends PlatformConfig>
{
    
}
