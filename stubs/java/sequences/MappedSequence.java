// Replacement for kotlin.sequences.TransformingSequence under its renamed name sequences.MappedSequence.
package sequences;

import java.util.Iterator;

import functional.Function1;

/** The values of {@code source}, each passed through {@code transform} when reached. */
public final class MappedSequence<T, R> implements ItemSequence<R> {
    public final ItemSequence<T> source;
    public final Function1<? super T, ? extends R> transform;

    public MappedSequence(ItemSequence<T> source, Function1<? super T, ? extends R> transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public Iterator<R> iterator() {
        Iterator<T> it = source.iterator();
        return new Iterator<R>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public R next() {
                return transform.apply(it.next());
            }
        };
    }
}
