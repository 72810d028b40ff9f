// Replacement for kotlinx.coroutines' ThreadContext (renamed tf.t_2): b = updateThreadContext, a = restoreThreadContext, a_5 = NO_THREAD_ELEMENTS.
package tf;

public final class t_2 {
    /** Returned by b when the context has no thread context element, so nothing is to be restored. */
    public static final Object a_5 = new Object() {
        @Override
        public String toString() {
            return "NO_THREAD_ELEMENTS";
        }
    };

    /** A context element that sets thread state while a coroutine runs (ThreadContextElement). */
    public interface Element {
        Object update(ye.f_2 context);

        void restore(ye.f_2 context, Object oldState);
    }

    private static final class Saved {
        final Element element;
        final Object oldState;

        Saved(Element element, Object oldState) {
            this.element = element;
            this.oldState = oldState;
        }
    }

    private t_2() {
    }

    /** countOrElement is null or 0 for no element, or the one element of the context. */
    public static Object b(ye.f_2 context, Object countOrElement) {
        if (countOrElement == null || Integer.valueOf(0).equals(countOrElement)) {
            return a_5;
        }
        if (countOrElement instanceof Element) {
            Element element = (Element) countOrElement;
            return new Saved(element, element.update(context));
        }
        // A count above zero throws here; kotlinx.coroutines handles several elements by count.
        throw new IllegalArgumentException("Not a thread context element: " + countOrElement);
    }

    public static void a(ye.f_2 context, Object oldValue) {
        if (oldValue instanceof Saved) {
            Saved saved = (Saved) oldValue;
            saved.element.restore(context, saved.oldState);
        }
    }
}
