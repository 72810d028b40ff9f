/*
 * Client side of a two-call RPC service that reports service routes and endpoints and gets back a
 * boolean. Each call on DiscoveryClient writes a message header carrying a freshly incremented
 * sequenceId, writes an argument struct whose field ids come from ServicesUpdateArgs or
 * RefreshCompleteArgs, flushes the output transport, then blocks reading the reply header. A reply
 * of type 3 is decoded as an ApplicationException and thrown; a reply whose sequence id differs
 * from sequenceId is rejected; otherwise the result struct is scanned for a boolean in field 0.
 * Each call reads its own reply right after sending its request, so calls on one client run
 * strictly one after another over the shared protocols and counter.
 */
package app.device;

import app.codec.ProtocolUtil;
import app.protocol.MapInfo;
import app.session.Protocol;
import rpc.ApplicationException;
import rpc.ProtocolException;
import rpc.ServiceClient;
import rpc.ServiceClientFactory;
import transport.Transport;
import wire.FieldInfo;
import wire.ListHeader;
import wire.Message;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Service for reporting service routes and endpoints, with its client and argument descriptors.
 */
public final class Discovery
{
  /**
   * Two calls, each taking a string-to-string route map and returning the boolean the remote side
   * reports; DiscoveryClient is the implementation shown here.
   */
  public static interface DiscoveryService
  {
    /**
     * Sends the given service routes and endpoints and returns the boolean result of the call.
     */
    public boolean servicesUpdate(Map<String,String> serviceRoutes, List<ServiceEndpointData> endpoints);

    /**
     * Reports that a refresh of the given service routes is complete.
     */
    public boolean refreshComplete(Map<String,String> serviceRoutes);
  }

  /**
   * Holds an input and an output protocol, which may be the same object, plus the counter that
   * ties each reply to its request.
   */
  public static final class DiscoveryClient
    implements ServiceClient, DiscoveryService
  {
    /**
     * Replies are read from here; the factory below passes one protocol for both directions.
     */
    public Protocol inputProtocol;
    /**
     * Starts at 0 and is pre-incremented per call, so the first request carries 1 and the second
     * 2; each reply must echo the current value.
     */
    public int sequenceId;
    public Protocol outputProtocol;

    public static final class ClientFactory
      implements ServiceClientFactory
    {
      @Override
      public final ServiceClient getClient(Protocol protocol)
      {
        // Builds a client that both reads and writes through the one given protocol.
        return new DiscoveryClient(protocol, protocol);
      }
    }

    public DiscoveryClient(Protocol input, Protocol output)
    {
      this.inputProtocol = input;
      this.outputProtocol = output;
    }

    // Service logic follows
    @Override
    public final boolean servicesUpdate(Map<String,String> serviceRoutes, List<ServiceEndpointData> endpoints)
    {
      try
      {
        // The pre-increment makes the header and the later seqId check use the same new value.
        this.outputProtocol.writeMessageBegin(new Message("servicesUpdate", (byte) 1, ++sequenceId));
        sendServicesUpdate(outputProtocol,serviceRoutes,endpoints);
        outputProtocol.writeMessageEnd();
        ((Transport) outputProtocol.transport).flush();
        // Blocks until the remote side answers; the flush above has to come first or the request
        // may still sit in the transport buffer.
        Message msg = inputProtocol.readMessageBegin();
        if (msg.type == 3)
        {
          ApplicationException exception = ApplicationException.read(inputProtocol);
          // Consumes the end of the error message before throwing, so the input stream is left at
          // the next message boundary.
          inputProtocol.readMessageEnd();
          throw exception;
        }
        // A reply for another request, for example seqId 2 while sequenceId is 3, is rejected
        // before its body is read.
        if (msg.seqId != sequenceId)
        {
          throw new ApplicationException(4, "servicesUpdate failed: out of sequence response");
        }
        return receiveServicesUpdate(inputProtocol);
      }
      catch (Throwable thrown)
      {
        // Catches everything, including the ApplicationExceptions thrown above, and rethrows it
        // unchanged; the throw keyword only satisfies the compiler, since sneakyThrow never
        // returns.
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Writes the argument struct: field 1 holds the route map and field 2 the endpoint list, each
     * written only when non-null, then the stop marker. With both arguments null the struct is
     * empty.
     */
    private void sendServicesUpdate(Protocol oprot, Map<String,String> serviceRoutes, List<ServiceEndpointData> endpoints)
      throws ProtocolException
    {
      oprot.writeStructBegin();
      if (serviceRoutes != null)
      {
        oprot.writeFieldBegin(ServicesUpdateArgs.MAP_DESC);
        {
          // The header gives key and value type 11 and the entry count, then the pairs follow in
          // the map's iteration order, key before value; an empty map writes only the header and
          // the end.
          oprot.writeMapBegin(new MapInfo((byte) 11, (byte) 11, serviceRoutes.size()));
          for (java.util.Map.Entry<String,String> _iter0 : serviceRoutes.entrySet())
          {
            oprot.writeString(_iter0.getKey());
            oprot.writeString(_iter0.getValue());
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
      if (endpoints != null)
      {
        oprot.writeFieldBegin(ServicesUpdateArgs.LIST_DESC);
        {
          // After the header with element type 12 and the count, each endpoint writes itself as a
          // nested struct, in list order.
          oprot.writeListBegin(new ListHeader((byte) 12, endpoints.size()));
          for (ServiceEndpointData _iter1 : endpoints)
          {
            _iter1.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    /**
     * Reads the reply struct field by field until a field of type 0 marks its end. Only field 0
     * with type 2 is taken as the result; anything else is skipped. The one-slot array records
     * whether that field arrived, so a reply without it ends in an ApplicationException rather
     * than a silent false.
     */
    private boolean receiveServicesUpdate(Protocol iprot)
      throws ProtocolException
    {
      boolean[] resultSet = new boolean[1];
      boolean result = false;
      iprot.readStructBegin();
      while (true)
      {
        FieldInfo field = iprot.readFieldBegin();
        if (field.type == 0)
        {
          iprot.readStructEnd();
          // iprot is the same object as inputProtocol here, since the only caller passes
          // inputProtocol.
          inputProtocol.readMessageEnd();
          // in the event of an exception we don't reach this
          // validate
          if (!resultSet[0])
          {
            throw new ApplicationException(5, "servicesUpdate failed: unknown result");
          }
          return result;
        }
        switch (field.id)
        {
          case 0:
            // A field 0 of another type is skipped and leaves resultSet[0] false.
            if (field.type == 2)
            {
              result = iprot.readBool();
              resultSet[0] = true;
            }
            else
            {
              ProtocolUtil.skip(iprot, field.type);
            }
            break;
          default:
            ProtocolUtil.skip(iprot, field.type);
            break;
        }
        iprot.readFieldEnd();
      }
    }

    /**
     * Same request and reply sequence as servicesUpdate, with the route map as the only argument.
     */
    @Override
    public final boolean refreshComplete(Map<String,String> serviceRoutes)
    {
      try
      {
        this.outputProtocol.writeMessageBegin(new Message("refreshComplete", (byte) 1, ++sequenceId));
        sendRefreshComplete(outputProtocol,serviceRoutes);
        outputProtocol.writeMessageEnd();
        ((Transport) outputProtocol.transport).flush();
        Message msg = inputProtocol.readMessageBegin();
        if (msg.type == 3)
        {
          ApplicationException exception = ApplicationException.read(inputProtocol);
          inputProtocol.readMessageEnd();
          throw exception;
        }
        if (msg.seqId != sequenceId)
        {
          throw new ApplicationException(4, "refreshComplete failed: out of sequence response");
        }
        return receiveRefreshComplete(inputProtocol);
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Field 1 holds the route map, written only when non-null, followed by the stop marker; a null
     * map gives an empty struct.
     */
    private void sendRefreshComplete(Protocol oprot, Map<String,String> serviceRoutes)
      throws ProtocolException
    {
      oprot.writeStructBegin();
      if (serviceRoutes != null)
      {
        oprot.writeFieldBegin(RefreshCompleteArgs.SERVICES_MAP_DESC);
        {
          oprot.writeMapBegin(new MapInfo((byte) 11, (byte) 11, serviceRoutes.size()));
          for (java.util.Map.Entry<String,String> _iter0 : serviceRoutes.entrySet())
          {
            oprot.writeString(_iter0.getKey());
            oprot.writeString(_iter0.getValue());
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    /**
     * Decodes the reply exactly as receiveServicesUpdate does, failing when no boolean field 0
     * arrives.
     */
    private boolean receiveRefreshComplete(Protocol iprot)
      throws ProtocolException
    {
      boolean[] resultSet = new boolean[1];
      boolean result = false;
      iprot.readStructBegin();
      while (true)
      {
        FieldInfo field = iprot.readFieldBegin();
        if (field.type == 0)
        {
          iprot.readStructEnd();
          inputProtocol.readMessageEnd();
          // in the event of an exception we don't reach this
          // validate
          if (!resultSet[0])
          {
            throw new ApplicationException(5, "refreshComplete failed: unknown result");
          }
          return result;
        }
        switch (field.id)
        {
          case 0:
            if (field.type == 2)
            {
              result = iprot.readBool();
              resultSet[0] = true;
            }
            else
            {
              ProtocolUtil.skip(iprot, field.type);
            }
            break;
          default:
            ProtocolUtil.skip(iprot, field.type);
            break;
        }
        iprot.readFieldEnd();
      }
    }

    // rethrows any exception, including checked protocol exceptions, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
      throws T
    {
      // T is erased, so the cast is not checked at run time and the original throwable is thrown
      // with its own type.
      throw (T) thrown;
    }

  }

  /**
   * Descriptors for the servicesUpdate arguments: the map as field 1 with type 13, the endpoint
   * list as field 2 with type 15. The receiving side decodes by these ids and types, so changing
   * them changes the wire format.
   */
  public static final class ServicesUpdateArgs
    implements Serializable
  {
    // arg/result field descriptors
    public static final FieldInfo MAP_DESC =
      new FieldInfo(
        (byte) 13,
        (short) 1
      );
    public static final FieldInfo LIST_DESC =
      new FieldInfo(
        (byte) 15,
        (short) 2
      );
  }

  /**
   * Descriptor for the single refreshComplete argument, the route map, as field 1 with type 13.
   */
  public static final class RefreshCompleteArgs
    implements Serializable
  {
    // arg/result field descriptors
    public static final FieldInfo SERVICES_MAP_DESC =
      new FieldInfo(
        (byte) 13,
        (short) 1
      );
  }

}
