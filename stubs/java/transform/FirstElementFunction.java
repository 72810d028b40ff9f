// Replacement for the lambda TvConnector names as transform.FirstElementFunction: the first element of an array (the first resolved address).
package transform;

import java.util.function.Function;

public final class FirstElementFunction implements Function<Object, Object> {
    public static final FirstElementFunction INSTANCE = new FirstElementFunction();

    private FirstElementFunction() {
    }

    @Override
    public Object apply(Object array) {
        Object[] elements = (Object[]) array;
        if (elements.length == 0) {
            throw new IllegalArgumentException("no elements");
        }
        return elements[0];
    }
}
