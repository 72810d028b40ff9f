// Replacement for the Apache Thrift client factory (org.apache.thrift.TServiceClientFactory).
package rpc;

import app.session.Protocol;

public interface ServiceClientFactory<T extends ServiceClient> {
    T getClient(Protocol protocol);
}
