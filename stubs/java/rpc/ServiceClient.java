// Replacement for the Apache Thrift client marker (org.apache.thrift.TServiceClient): a generated service client.
package rpc;

public interface ServiceClient {
}
