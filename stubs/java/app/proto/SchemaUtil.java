// Replacement for protobuf-lite's SchemaUtil: the generated message class it checks against.
package app.proto;

public final class SchemaUtil {
    public static final Class generatedMessageClass = GeneratedMessageLite.class;

    private SchemaUtil() {}
}
