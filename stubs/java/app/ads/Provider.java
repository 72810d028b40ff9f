// Replacement for javax.inject.Provider as used by Google's dependency components (also read as Source, ValueSupplier): gives the value it stands for.
package app.ads;

import java.util.function.Supplier;

public interface Provider extends Supplier<Object> {
    @Override
    Object get();
}
