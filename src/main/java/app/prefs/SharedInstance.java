/*
 * Holds a single static instance field, which stays null unless assigned.
 */
package app.prefs;

public final class SharedInstance {

    public static SharedInstance instance = null;

}
