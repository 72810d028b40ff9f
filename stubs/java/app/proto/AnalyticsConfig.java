// Replacement for play-services-cast's analytics options: the receiver application and client package the analytics name.
package app.proto;

public class AnalyticsConfig {
    public final String receiverApplicationId;
    public final String clientPackageName;

    public AnalyticsConfig(String receiverApplicationId, String clientPackageName) {
        this.receiverApplicationId = receiverApplicationId;
        this.clientPackageName = clientPackageName;
    }
}
