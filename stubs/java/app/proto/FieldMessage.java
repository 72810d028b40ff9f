// Replacement base for the Cast analytics protobuf-lite messages: field values by name, set through each message's static setters.
package app.proto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FieldMessage extends GeneratedMessageLite {
    public final Map<String, Object> fields = new LinkedHashMap<>();

    protected abstract FieldMessage newEmpty();

    @Override
    public Object dynamicMethod(int method, Object arg) {
        switch (method) {
            case 1: return (byte) 1;
            case 4: return newEmpty();
            case 5: return new AbstractMessageLite(this);
            case 6: return this;
            default: return null;
        }
    }

    @Override
    public void copyFieldsFrom(GeneratedMessageLite other) {
        fields.clear();
        for (Map.Entry<String, Object> e : ((FieldMessage) other).fields.entrySet()) {
            Object v = e.getValue();
            fields.put(e.getKey(), v instanceof List ? new ArrayList<>((List<?>) v) : v);
        }
    }

    public Object get(String name) {
        return fields.get(name);
    }

    protected static void put(FieldMessage message, String name, Object value) {
        if (value == null) throw new NullPointerException(name);
        message.fields.put(name, value);
    }

    @SuppressWarnings("unchecked")
    protected static void addAll(FieldMessage message, String name, Iterable<?> values) {
        List<Object> list = (List<Object>) message.fields.computeIfAbsent(name, k -> new ArrayList<>());
        for (Object v : values) {
            // Elements added before a null stay in the list; protobuf-lite removes them before
            // throwing.
            if (v == null) throw new NullPointerException(name);
            list.add(v);
        }
    }
}
