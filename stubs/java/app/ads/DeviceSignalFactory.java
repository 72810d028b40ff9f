// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (DeviceSignalFactory): keeps its inputs (see GraphNode).
package app.ads;

public class DeviceSignalFactory extends GraphNode {
    public DeviceSignalFactory(Object... inputs) {
        super(inputs);
    }
}
