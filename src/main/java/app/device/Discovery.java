package app.device;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Service for reporting service routes and endpoints, with its client and argument descriptors.
 */
public final class Discovery
{
  /**
   * Every call blocks until the peer replies.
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

  public static final class DiscoveryClient
    implements wg.i_2, DiscoveryService
  {
    public p3.n_2 inputProtocol;
    /**
     * Incremented before each call and checked against the reply, so a DiscoveryClient must not be
     * shared between concurrent callers.
     */
    public int sequenceId;
    public p3.n_2 outputProtocol;

    public static final class ClientFactory
      implements wg.j_2
    {
      @Override
      public final wg.i_2 a(p3.n_2 protocol)
      {
        // A single protocol serves as both input and output.
        return new DiscoveryClient(protocol, protocol);
      }
    }

    public DiscoveryClient(p3.n_2 input, p3.n_2 output)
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
        // Message type 1 is a call. The sequence id is bumped first, and the reply has to echo it
        // back.
        this.outputProtocol.M(new xg.g_2("servicesUpdate", (byte) 1, ++sequenceId));
        sendServicesUpdate(outputProtocol,serviceRoutes,endpoints);
        outputProtocol.N();
        ((zg.d_2) outputProtocol.w).c();
        xg.g_2 msg = inputProtocol.u();
        // Message type 3 is an application exception from the peer; it is read out, the message is
        // closed, and the exception is thrown.
        if (msg.b == 3)
        {
          wg.b_2 exception = wg.b_2.a(inputProtocol);
          inputProtocol.v();
          throw exception;
        }
        if (msg.c != sequenceId)
        {
          throw new wg.b_2(4, "servicesUpdate failed: out of sequence response");
        }
        return receiveServicesUpdate(inputProtocol);
      }
      catch (Throwable thrown)
      {
        // Rethrows checked protocol exceptions unchanged, even though the interface method
        // declares none.
        throw sneakyThrow(thrown);
      }
    }

    private void sendServicesUpdate(p3.n_2 oprot, Map<String,String> serviceRoutes, List<ServiceEndpointData> endpoints)
      throws wg.f_2
    {
      oprot.P();
      // A null map or list is omitted from the message rather than sent as empty.
      if (serviceRoutes != null)
      {
        oprot.C(ServicesUpdateArgs.MAP_DESC);
        {
          oprot.K(new xg.f_2((byte) 11, (byte) 11, serviceRoutes.size()));
          for (java.util.Map.Entry<String,String> _iter0 : serviceRoutes.entrySet())
          {
            oprot.O(_iter0.getKey());
            oprot.O(_iter0.getValue());
          }
          oprot.L();
        }
        oprot.D();
      }
      if (endpoints != null)
      {
        oprot.C(ServicesUpdateArgs.LIST_DESC);
        {
          oprot.I(new xg.e_2((byte) 12, endpoints.size()));
          for (ServiceEndpointData _iter1 : endpoints)
          {
            _iter1.write(oprot);
          }
          oprot.J();
        }
        oprot.D();
      }
      oprot.E();
      oprot.Q();
    }

    private boolean receiveServicesUpdate(p3.n_2 iprot)
      throws wg.f_2
    {
      // An array so the result-seen flag mirrors setFlags in the data classes.
      boolean[] resultSet = new boolean[1];
      boolean result = false;
      iprot.z();
      while (true)
      {
        xg.c_2 field = iprot.i();
        if (field.a == 0)
        {
          iprot.A();
          inputProtocol.v();
          // in the event of an exception we don't reach this
          // validate
          if (!resultSet[0])
          {
            // A reply with no result field 0 of type bool is an error, never a default false.
            throw new wg.b_2(5, "servicesUpdate failed: unknown result");
          }
          return result;
        }
        switch (field.b)
        {
          case 0:
            if (field.a == 2)
            {
              result = iprot.f();
              resultSet[0] = true;
            }
            else
            {
              ed.b_2.d(iprot, field.a);
            }
            break;
          default:
            ed.b_2.d(iprot, field.a);
            break;
        }
        iprot.j();
      }
    }

    @Override
    public final boolean refreshComplete(Map<String,String> serviceRoutes)
    {
      try
      {
        // The same sequence and exception handling as servicesUpdate.
        this.outputProtocol.M(new xg.g_2("refreshComplete", (byte) 1, ++sequenceId));
        sendRefreshComplete(outputProtocol,serviceRoutes);
        outputProtocol.N();
        ((zg.d_2) outputProtocol.w).c();
        xg.g_2 msg = inputProtocol.u();
        if (msg.b == 3)
        {
          wg.b_2 exception = wg.b_2.a(inputProtocol);
          inputProtocol.v();
          throw exception;
        }
        if (msg.c != sequenceId)
        {
          throw new wg.b_2(4, "refreshComplete failed: out of sequence response");
        }
        return receiveRefreshComplete(inputProtocol);
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }

    private void sendRefreshComplete(p3.n_2 oprot, Map<String,String> serviceRoutes)
      throws wg.f_2
    {
      oprot.P();
      if (serviceRoutes != null)
      {
        oprot.C(RefreshCompleteArgs.SERVICES_MAP_DESC);
        {
          oprot.K(new xg.f_2((byte) 11, (byte) 11, serviceRoutes.size()));
          for (java.util.Map.Entry<String,String> _iter0 : serviceRoutes.entrySet())
          {
            oprot.O(_iter0.getKey());
            oprot.O(_iter0.getValue());
          }
          oprot.L();
        }
        oprot.D();
      }
      oprot.E();
      oprot.Q();
    }

    private boolean receiveRefreshComplete(p3.n_2 iprot)
      throws wg.f_2
    {
      boolean[] resultSet = new boolean[1];
      boolean result = false;
      iprot.z();
      while (true)
      {
        xg.c_2 field = iprot.i();
        if (field.a == 0)
        {
          iprot.A();
          inputProtocol.v();
          // in the event of an exception we don't reach this
          // validate
          if (!resultSet[0])
          {
            throw new wg.b_2(5, "refreshComplete failed: unknown result");
          }
          return result;
        }
        switch (field.b)
        {
          case 0:
            if (field.a == 2)
            {
              result = iprot.f();
              resultSet[0] = true;
            }
            else
            {
              ed.b_2.d(iprot, field.a);
            }
            break;
          default:
            ed.b_2.d(iprot, field.a);
            break;
        }
        iprot.j();
      }
    }

    // rethrows any exception, including checked protocol exceptions, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
      throws T
    {
      throw (T) thrown;
    }

  }

  /**
   * Map (13) and list (15) descriptors with ids 1 and 2; the order of fields in sendServicesUpdate
   * follows them.
   */
  public static final class ServicesUpdateArgs
    implements Serializable
  {
    // arg/result field descriptors
    public static final xg.c_2 MAP_DESC =
      new xg.c_2(
        (byte) 13,
        (short) 1
      );
    public static final xg.c_2 LIST_DESC =
      new xg.c_2(
        (byte) 15,
        (short) 2
      );
  }

  public static final class RefreshCompleteArgs
    implements Serializable
  {
    // arg/result field descriptors
    public static final xg.c_2 SERVICES_MAP_DESC =
      new xg.c_2(
        (byte) 13,
        (short) 1
      );
  }

}
