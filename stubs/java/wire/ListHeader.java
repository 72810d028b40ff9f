// Replacement for the Apache Thrift list/set header (org.apache.thrift.protocol.TList / TSet): element type and size.
package wire;

public class ListHeader {
    public final byte elemType;
    public final int size;

    public ListHeader() {
        this((byte) 0, 0);
    }

    public ListHeader(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
