// Replacement for dagger's SetFactory: a set of the values of single providers and of every element of collection providers.
package app.ads;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SetFactory implements Factory {
    /** Initial size of an empty set builder. */
    public static final int DEFAULT_SIZE = 0;

    public final List individualProviders;
    public final List collectionProviders;

    public SetFactory(List individualProviders, List collectionProviders) {
        this.individualProviders = individualProviders;
        this.collectionProviders = collectionProviders;
    }

    /**
     * Null values are added to the set here, while dagger's SetFactory throws on a null value.
     */
    @Override
    public Set<Object> get() {
        Set<Object> out = new LinkedHashSet<>();
        for (Object p : individualProviders) {
            out.add(((Provider) p).get());
        }
        for (Object p : collectionProviders) {
            Object values = ((Provider) p).get();
            if (values instanceof Collection) out.addAll((Collection<?>) values);
            else out.add(values);
        }
        return Collections.unmodifiableSet(out);
    }
}
