// Replacement for protobuf-lite's GeneratedMessageLite (also read as LiteMessage / ProtoLiteBase): default-instance registry and dynamicMethod dispatch.
package app.proto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessageLite extends BaseMessage implements MessageInfo, MessageFactory {
    private static final Map<Class<?>, GeneratedMessageLite> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, GeneratedMessageLite defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public static GeneratedMessageLite getDefaultInstance(Class<?> type) {
        // Gives null for an unregistered class; protobuf-lite first initializes that class and
        // throws if none is registered.
        return DEFAULT_INSTANCES.get(type);
    }

    /** Operation by number (1 = GET_MEMOIZED_IS_INITIALIZED ... 7 = GET_PARSER); messages override this or the enum form. */
    public Object dynamicMethod(int method, Object arg) {
        return dynamicMethod(MethodToInvoke.values()[method - 1], arg);
    }

    public Object dynamicMethod(MethodToInvoke method, Object arg) {
        return dynamicMethod(method.ordinal() + 1, arg);
    }

    public Object newMutableInstance() {
        return dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null);
    }

    @Override
    public Object newBuilderForType() {
        return dynamicMethod(MethodToInvoke.NEW_BUILDER, null);
    }

    public Object createBuilder() {
        return newBuilderForType();
    }

    /** Copies this message's field values from other (same type); messages with readable fields override it. */
    public void copyFieldsFrom(GeneratedMessageLite other) {
    }

    public Object getDefaultInstanceForType() {
        return dynamicMethod(MethodToInvoke.GET_DEFAULT_INSTANCE, null);
    }
}
