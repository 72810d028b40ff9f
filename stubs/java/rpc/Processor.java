// Replacement for the Apache Thrift processor (org.apache.thrift.TProcessor): handles one call read from in, answers on out.
package rpc;

import app.session.Protocol;

public interface Processor {
    boolean process(Protocol in, Protocol out) throws ProtocolException;
}
