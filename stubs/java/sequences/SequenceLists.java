// Replacement for kotlin.sequences.SequencesKt.toList under its renamed name sequences.SequenceLists.
package sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SequenceLists {
    private SequenceLists() {
    }

    public static <T> List<T> toList(ItemSequence<T> sequence) {
        // Always a new ArrayList, whereas Kotlin gives emptyList() or a one-element listOf for
        // short sequences.
        List<T> list = new ArrayList<>();
        for (Iterator<T> it = sequence.iterator(); it.hasNext(); ) {
            list.add(it.next());
        }
        return list;
    }
}
