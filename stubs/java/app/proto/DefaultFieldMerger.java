// Replacement for protobuf-lite's map field merger (ListFieldSchema for MapFieldLite fields): merges and freezes map fields by offset.
package app.proto;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DefaultFieldMerger extends FieldMerger {
    @Override
    public void mergeField(Object message, Object other, long offset) {
        Map mine = (Map) UnsafeUtil.getObject(message, offset);
        Map theirs = (Map) UnsafeUtil.getObject(other, offset);
        Map merged = new LinkedHashMap();
        if (mine != null) merged.putAll(mine);
        if (theirs != null) merged.putAll(theirs);
        UnsafeUtil.putObject(message, offset, merged);
    }

    @Override
    public void clearField(Object message, long offset) {
        Map map = (Map) UnsafeUtil.getObject(message, offset);
        if (map != null) {
            UnsafeUtil.putObject(message, offset, Collections.unmodifiableMap(map));
        }
    }
}
