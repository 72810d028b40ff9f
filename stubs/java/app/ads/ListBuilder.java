// Replacement for Guava's ImmutableList.Builder (renamed app.ads.ListBuilder): collects elements, then builds a FixedList.
package app.ads;

import java.util.ArrayList;
import java.util.List;

public final class ListBuilder {
    private final List<Object> elements = new ArrayList<>();

    public ListBuilder add(Object element) {
        if (element == null) throw new NullPointerException("element");
        elements.add(element);
        return this;
    }

    public FixedList build() {
        return FixedList.of(elements.toArray());
    }
}
