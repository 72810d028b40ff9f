// Replacement for Firebase Crashlytics' SettingsRequest: the app and device facts a settings request carries.
package fc;

public class SettingsRequestInfo {
    public String googleAppId;
    public String deviceModel;
    public String osBuildVersion;
    public String osDisplayVersion;
    public Object installationIdProvider;
    public String buildVersion;
    public String displayVersion;
    public int source;
    public String instanceId;
}
