// Replacement for the Apache Thrift map header (org.apache.thrift.protocol.TMap): key type, value type and size.
package app.protocol;

public class MapInfo {
    public final byte keyType;
    public final byte valueType;
    public final int size;

    public MapInfo() {
        this((byte) 0, (byte) 0, 0);
    }

    public MapInfo(byte keyType, byte valueType, int size) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.size = size;
    }
}
