// Replacement for the Tink keyset handle named in PrimitiveSet.Builder.addEntry (only passed along).
package app.signal;

public interface CloseSignal {
}
