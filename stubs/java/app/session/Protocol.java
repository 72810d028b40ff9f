// Replacement for the Apache Thrift protocol base (org.apache.thrift.protocol.TProtocol): reads and writes typed values on a transport.
package app.session;

import app.protocol.MapInfo;
import rpc.ProtocolException;
import transport.Transport;
import wire.FieldInfo;
import wire.ListHeader;
import wire.Message;

public abstract class Protocol {
    public final Transport transport;

    protected Protocol(Transport transport) {
        this.transport = transport;
    }

    public abstract void writeMessageBegin(Message message) throws ProtocolException;
    public abstract void writeMessageEnd() throws ProtocolException;
    public abstract void writeStructBegin() throws ProtocolException;
    public abstract void writeStructEnd() throws ProtocolException;
    public abstract void writeFieldBegin(FieldInfo field) throws ProtocolException;
    public abstract void writeFieldEnd() throws ProtocolException;
    public abstract void writeFieldStop() throws ProtocolException;
    public abstract void writeMapBegin(MapInfo map) throws ProtocolException;
    public abstract void writeMapEnd() throws ProtocolException;
    public abstract void writeListBegin(ListHeader list) throws ProtocolException;
    public abstract void writeListEnd() throws ProtocolException;
    public abstract void writeSetBegin(ListHeader set) throws ProtocolException;
    public abstract void writeSetEnd() throws ProtocolException;
    public abstract void writeBool(boolean value) throws ProtocolException;
    public abstract void writeByte(byte value) throws ProtocolException;
    public abstract void writeI16(short value) throws ProtocolException;
    public abstract void writeI32(int value) throws ProtocolException;
    public abstract void writeI64(long value) throws ProtocolException;
    public abstract void writeDouble(double value) throws ProtocolException;
    public abstract void writeString(String value) throws ProtocolException;
    public abstract void writeBinary(byte[] value) throws ProtocolException;

    public abstract Message readMessageBegin() throws ProtocolException;
    public abstract void readMessageEnd() throws ProtocolException;
    public abstract void readStructBegin() throws ProtocolException;
    public abstract void readStructEnd() throws ProtocolException;
    public abstract FieldInfo readFieldBegin() throws ProtocolException;
    public abstract void readFieldEnd() throws ProtocolException;
    public abstract MapInfo readMapBegin() throws ProtocolException;
    public abstract void readMapEnd() throws ProtocolException;
    public abstract ListHeader readListBegin() throws ProtocolException;
    public abstract void readListEnd() throws ProtocolException;
    public abstract ListHeader readSetBegin() throws ProtocolException;
    public abstract void readSetEnd() throws ProtocolException;
    public abstract boolean readBool() throws ProtocolException;
    public abstract byte readByte() throws ProtocolException;
    public abstract short readI16() throws ProtocolException;
    public abstract int readI32() throws ProtocolException;
    public abstract long readI64() throws ProtocolException;
    public abstract double readDouble() throws ProtocolException;
    public abstract String readString() throws ProtocolException;
    public abstract byte[] readBinary() throws ProtocolException;
}
