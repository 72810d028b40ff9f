// Replacement for a part of Google Mobile Ads' dependency graph wired by AdsComponent (AppContextProvider): keeps its inputs (see GraphNode).
package app.ads;

public class AppContextProvider extends GraphNode {
    public AppContextProvider(Object... inputs) {
        super(inputs);
    }
}
