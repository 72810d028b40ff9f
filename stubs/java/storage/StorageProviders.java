// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (StorageProviders): keeps its inputs (see GraphNode).
package storage;

import app.ads.GraphNode;

public class StorageProviders extends GraphNode {
    public static final StorageProviders DEFAULT = new StorageProviders("DEFAULT");

    public StorageProviders(Object... inputs) {
        super(inputs);
    }
}
