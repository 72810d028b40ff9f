// Replacement for the Apache Thrift field header (org.apache.thrift.protocol.TField): wire type and field id.
package wire;

public class FieldInfo {
    public final String name;
    public final byte type;
    public final short id;

    public FieldInfo() {
        this("", (byte) 0, (short) 0);
    }

    public FieldInfo(byte type, short id) {
        this("", type, id);
    }

    public FieldInfo(String name, byte type, short id) {
        this.name = name;
        this.type = type;
        this.id = id;
    }

    @Override
    public String toString() {
        return "<FieldInfo name:'" + name + "' type:" + type + " field-id:" + id + ">";
    }
}
