// Replacement for com.google.firebase.FirebaseApp under its renamed name core.AppInstance: a named app.
package core;

public class AppInstance {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    public final String name;

    public AppInstance(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
