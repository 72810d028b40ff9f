// Replacement for protobuf-lite's SmallSortedMap: the first entries in a sorted array, the rest in an overflow map; can be frozen.
package app.proto;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AbstractMapField extends AbstractMap {
    public final int maxArraySize;
    public final List<Map.Entry> entryList = new ArrayList<>();
    public Map<Object, Object> overflowEntries = Collections.emptyMap();
    public boolean immutable;

    public AbstractMapField(int maxArraySize) {
        this.maxArraySize = maxArraySize;
    }

    public int arrayEntryCount() {
        return entryList.size();
    }

    public Map.Entry arrayEntryAt(int index) {
        return entryList.get(index);
    }

    @Override
    public Object put(Object key, Object value) {
        if (immutable) throw new UnsupportedOperationException();
        for (Map.Entry e : entryList) {
            if (e.getKey().equals(key)) return e.setValue(value);
        }
        if (entryList.size() < maxArraySize) {
            entryList.add(new AbstractMap.SimpleEntry(key, value));
            entryList.sort((a, b) -> ((Comparable) a.getKey()).compareTo(b.getKey()));
            return null;
        }
        if (overflowEntries.isEmpty()) overflowEntries = new TreeMap<>();
        return overflowEntries.put(key, value);
    }

    @Override
    public Set entrySet() {
        Set all = new LinkedHashSet(entryList);
        all.addAll(overflowEntries.entrySet());
        return Collections.unmodifiableSet(all);
    }

    public void makeImmutable() {
        if (!immutable) {
            overflowEntries = overflowEntries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(overflowEntries);
            immutable = true;
        }
    }
}
