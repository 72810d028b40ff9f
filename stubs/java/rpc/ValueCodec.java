// Replacement for the per-type read / write code that Thrift generates for service calls: encodes Java values by their declared type.
package rpc;

import app.protocol.MapInfo;
import app.session.Protocol;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import wire.ListHeader;

/**
 * Strings, booleans, numbers, lists, sets, maps and generated structs (classes with a no-argument
 * constructor, read(Protocol) and write(Protocol)) are supported; ProtocolEnum values travel as i32.
 */
public final class ValueCodec {
    private ValueCodec() {
    }

    private static Class<?> raw(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    private static Type arg(Type type, int i) {
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[i];
        }
        // A raw collection type gets String elements here, whereas generated Thrift code names
        // every element type directly.
        return String.class;
    }

    /** The Thrift wire type code for values of this Java type. */
    public static byte typeCode(Type type) {
        Class<?> c = raw(type);
        if (c == boolean.class || c == Boolean.class) return 2;
        if (c == byte.class || c == Byte.class) return 3;
        if (c == double.class || c == Double.class) return 4;
        if (c == short.class || c == Short.class) return 6;
        if (c == int.class || c == Integer.class || ProtocolEnum.class.isAssignableFrom(c)) return 8;
        if (c == long.class || c == Long.class) return 10;
        if (c == String.class || c == byte[].class) return 11;
        if (Map.class.isAssignableFrom(c)) return 13;
        if (Set.class.isAssignableFrom(c)) return 14;
        if (List.class.isAssignableFrom(c)) return 15;
        return 12;
    }

    public static void write(Protocol out, Type type, Object value) throws ProtocolException {
        Class<?> c = raw(type);
        switch (typeCode(type)) {
            case 2: out.writeBool((Boolean) value); return;
            case 3: out.writeByte((Byte) value); return;
            case 4: out.writeDouble((Double) value); return;
            case 6: out.writeI16((Short) value); return;
            case 8:
                out.writeI32(value instanceof ProtocolEnum ? ((ProtocolEnum) value).getValue() : (Integer) value);
                return;
            case 10: out.writeI64((Long) value); return;
            case 11:
                if (value instanceof byte[]) {
                    out.writeBinary((byte[]) value);
                } else {
                    out.writeString((String) value);
                }
                return;
            case 13: {
                Map<?, ?> map = (Map<?, ?>) value;
                out.writeMapBegin(new MapInfo(typeCode(arg(type, 0)), typeCode(arg(type, 1)), map.size()));
                for (Map.Entry<?, ?> e : map.entrySet()) {
                    write(out, arg(type, 0), e.getKey());
                    write(out, arg(type, 1), e.getValue());
                }
                out.writeMapEnd();
                return;
            }
            case 14:
            case 15: {
                java.util.Collection<?> items = (java.util.Collection<?>) value;
                ListHeader header = new ListHeader(typeCode(arg(type, 0)), items.size());
                if (Set.class.isAssignableFrom(c)) {
                    out.writeSetBegin(header);
                } else {
                    out.writeListBegin(header);
                }
                for (Object item : items) {
                    write(out, arg(type, 0), item);
                }
                if (Set.class.isAssignableFrom(c)) {
                    out.writeSetEnd();
                } else {
                    out.writeListEnd();
                }
                return;
            }
            default:
                try {
                    Method m = value.getClass().getMethod("write", Protocol.class);
                    m.invoke(value, out);
                } catch (ReflectiveOperationException e) {
                    throw unwrap(e, "Cannot write struct " + c.getName());
                }
        }
    }

    public static Object read(Protocol in, Type type) throws ProtocolException {
        Class<?> c = raw(type);
        switch (typeCode(type)) {
            case 2: return in.readBool();
            case 3: return in.readByte();
            case 4: return in.readDouble();
            case 6: return in.readI16();
            case 8: {
                int v = in.readI32();
                if (ProtocolEnum.class.isAssignableFrom(c)) {
                    return enumOf(c, v);
                }
                return v;
            }
            case 10: return in.readI64();
            case 11: return c == byte[].class ? in.readBinary() : in.readString();
            case 13: {
                MapInfo info = in.readMapBegin();
                Map<Object, Object> map = new HashMap<>(info.size * 2);
                for (int i = 0; i < info.size; i++) {
                    Object k = read(in, arg(type, 0));
                    map.put(k, read(in, arg(type, 1)));
                }
                in.readMapEnd();
                return map;
            }
            case 14: {
                ListHeader header = in.readSetBegin();
                Set<Object> set = new HashSet<>(header.size * 2);
                for (int i = 0; i < header.size; i++) {
                    set.add(read(in, arg(type, 0)));
                }
                in.readSetEnd();
                return set;
            }
            case 15: {
                ListHeader header = in.readListBegin();
                List<Object> list = new ArrayList<>(header.size);
                for (int i = 0; i < header.size; i++) {
                    list.add(read(in, arg(type, 0)));
                }
                in.readListEnd();
                return list;
            }
            // Structs are built and read by reflection, so the class needs an accessible
            // no-argument constructor and a public read(Protocol) method, where generated code
            // calls both directly.
            default:
                try {
                    Object struct = c.getDeclaredConstructor().newInstance();
                    c.getMethod("read", Protocol.class).invoke(struct, in);
                    return struct;
                } catch (ReflectiveOperationException e) {
                    throw unwrap(e, "Cannot read struct " + c.getName());
                }
        }
    }

    /** The zero value of a primitive type, null for reference types. */
    public static Object zero(Class<?> c) {
        if (c == boolean.class) return false;
        if (c == byte.class) return (byte) 0;
        if (c == short.class) return (short) 0;
        if (c == int.class) return 0;
        if (c == long.class) return 0L;
        if (c == double.class) return 0d;
        return null;
    }

    private static Object enumOf(Class<?> c, int v) throws ProtocolException {
        try {
            try {
                return c.getMethod("findByValue", int.class).invoke(null, v);
            } catch (NoSuchMethodException e) {
                java.lang.reflect.Constructor<?> ctor = c.getDeclaredConstructor(int.class);
                ctor.setAccessible(true);
                return ctor.newInstance(v);
            }
        } catch (ReflectiveOperationException e) {
            throw unwrap(e, "Cannot build enum " + c.getName());
        }
    }

    private static ProtocolException unwrap(ReflectiveOperationException e, String message) {
        Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
        if (cause instanceof ProtocolException) {
            return (ProtocolException) cause;
        }
        return new ProtocolException(message, cause);
    }
}
