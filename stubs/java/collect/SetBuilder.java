// Replacement for dagger's SetFactory.Builder: collects single providers and collection providers, then builds the SetFactory.
package collect;

import java.util.ArrayList;
import java.util.List;

import app.ads.SetFactory;

public final class SetBuilder {
    private final List<Object> individual;
    private final List<Object> collections;

    public SetBuilder(int individualSize, int collectionSize) {
        this.individual = new ArrayList<>(individualSize);
        this.collections = new ArrayList<>(collectionSize);
    }

    public SetBuilder add(Object provider) {
        individual.add(provider);
        return this;
    }

    public SetBuilder addAll(Object collectionProvider) {
        collections.add(collectionProvider);
        return this;
    }

    public SetFactory build() {
        return new SetFactory(individual, collections);
    }
}
