// Replacement for the SDK's telemetry class under telemetry.TelemetryHolder: only its class is used, as the crash-guard key of SDK start-up.
package telemetry;

public final class TelemetryHolder {
    private TelemetryHolder() {
    }
}
