package app.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ServiceEndpointsInfo lists the services of a device together with a channel id.
 */
public final class ServiceEndpointsInfo
  implements Serializable
{
  // field descriptors
  public static final xg.c_2 DEVICE_DESC =
    new xg.c_2(
      (byte) 12,
      (short) 1
    );
  public static final xg.c_2 SERVICES_DESC =
    new xg.c_2(
      (byte) 15,
      (short) 2
    );
  public static final xg.c_2 CHANNEL_ID_DESC =
    new xg.c_2(
      (byte) 11,
      (short) 3
    );

  // fields
  public Device device;
  public List<ServiceInfo> services;
  public String channelId;

  /**
   * Unknown ids or mismatched types are skipped. A repeated field replaces the earlier value, and
   * a repeated services list is rebuilt from scratch.
   */
  public final void read(p3.n_2 protocol)
    throws wg.f_2
  {
    protocol.z();
    while (true)
    {
      xg.c_2 field = protocol.i();
      if (field.a == 0)
      {
        protocol.A();
        return;
      }
      switch (field.b)
      {
        case 1:
          if (field.a == 12)
          {
            this.device = new Device();
            this.device.read(protocol);
          }
          else
          {
            ed.b_2.d(protocol, field.a);
          }
          break;
        case 2:
          if (field.a == 15)
          {
            {
              xg.e_2 _list0 = protocol.n();
              // Pre-sizes the list from the declared count. A count of 0 gives an empty list
              // rather than null.
              this.services = new ArrayList<ServiceInfo>(_list0.b);
              for (int _i1 = 0; _i1 < _list0.b; ++_i1)
              {
                ServiceInfo _elem2;
                _elem2 = new ServiceInfo();
                _elem2.read(protocol);
                this.services.add(_elem2);
              }
              // Closes the list before the field end, mirroring the order in which it was written.
              protocol.p();
            }
          }
          else
          {
            ed.b_2.d(protocol, field.a);
          }
          break;
        case 3:
          if (field.a == 11)
          {
            this.channelId = protocol.y();
          }
          else
          {
            ed.b_2.d(protocol, field.a);
          }
          break;
        default:
          ed.b_2.d(protocol, field.a);
          break;
      }
      protocol.j();
    }
  }
}
