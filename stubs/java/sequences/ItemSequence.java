// Replacement for kotlin.sequences.Sequence under its renamed name sequences.ItemSequence: values produced lazily, one pass per iterator.
package sequences;

import java.util.Iterator;

public interface ItemSequence<T> {
    Iterator<T> iterator();
}
