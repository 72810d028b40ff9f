/*
 * While the map is still mutable, replaces each repeated extension's list with an unmodifiable
 * view, in both the array entries and the overflow map, before the superclass finishes.
 * Non-repeated values stay as they are.
 */
package app.proto;

import collections.EmptyEntrySet;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class UnmodifiableMapField extends AbstractMapField {
    @Override
    public final void makeImmutable() {
        if (!immutable) {
            for (int i = 0; i < arrayEntryCount(); i++) {
                Map.Entry entry = arrayEntryAt(i);
                if (((ExtensionDescriptor) entry.getKey()).isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
            }
            // An empty overflow map is walked as EmptyEntrySet instead of calling entrySet on it.
            for (Map.Entry entry : (overflowEntries.isEmpty() ? EmptyEntrySet.INSTANCE : overflowEntries.entrySet())) {
                if (((ExtensionDescriptor) entry.getKey()).isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
            }
        }
        super.makeImmutable();
    }

    public UnmodifiableMapField(int i) {
        super(i);
    }
}
