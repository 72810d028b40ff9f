// Replacement for Firebase Crashlytics' InstallationIdProvider.
package yb;

public interface InstallationIdProvider {
    String getInstallationId();
}
