// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (DeviceInfoFactory): keeps its inputs (see GraphNode).
package app.ads;

public class DeviceInfoFactory extends GraphNode {
    public DeviceInfoFactory(Object... inputs) {
        super(inputs);
    }
}
