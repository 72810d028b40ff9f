// Replacement for the Apache Thrift enum interface (org.apache.thrift.TEnum): the value sent on the wire.
package rpc;

public interface ProtocolEnum {
    int getValue();
}
