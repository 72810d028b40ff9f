// Replacement for the Apache Thrift message header (org.apache.thrift.protocol.TMessage): name, type, sequence id.
package wire;

public class Message {
    public final String name;
    public final byte type;
    public final int seqId;

    public Message() {
        this("", (byte) 0, 0);
    }

    public Message(String name, byte type, int seqId) {
        this.name = name;
        this.type = type;
        this.seqId = seqId;
    }

    @Override
    public String toString() {
        return "<Message name:'" + name + "' type: " + type + " seqid:" + seqId + ">";
    }
}
