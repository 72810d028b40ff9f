/*
 * A struct of a device, its list of ServiceInfo entries and one channel id, decoded from a
 * Protocol as fields 1 to 3; it has no encoding method. read walks the fields until the type 0
 * stop marker, creating new Device and ServiceInfo objects that each read themselves from the same
 * stream.
 */
package app.device;

import app.codec.ProtocolUtil;
import app.session.Protocol;
import rpc.ProtocolException;
import wire.FieldInfo;
import wire.ListHeader;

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
  public static final FieldInfo DEVICE_DESC =
    new FieldInfo(
      (byte) 12,
      (short) 1
    );
  public static final FieldInfo SERVICES_DESC =
    new FieldInfo(
      (byte) 15,
      (short) 2
    );
  public static final FieldInfo CHANNEL_ID_DESC =
    new FieldInfo(
      (byte) 11,
      (short) 3
    );

  // fields
  public Device device;
  public List<ServiceInfo> services;
  public String channelId;

  /**
   * A known id with the wrong type, or an unknown id, is skipped; fields absent from the stream
   * keep their previous values.
   */
  public final void read(Protocol protocol)
    throws ProtocolException
  {
    protocol.readStructBegin();
    while (true)
    {
      FieldInfo field = protocol.readFieldBegin();
      if (field.type == 0)
      {
        protocol.readStructEnd();
        return;
      }
      switch (field.id)
      {
        case 1:
          if (field.type == 12)
          {
            // A new Device is created for each field 1, so a reference to an earlier one is left
            // untouched.
            this.device = new Device();
            this.device.read(protocol);
          }
          else
          {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 2:
          if (field.type == 15)
          {
            {
              ListHeader _list0 = protocol.readListBegin();
              // Replaces any earlier list with one sized from the header's count; with count 0 the
              // list is empty, not null.
              this.services = new ArrayList<ServiceInfo>(_list0.size);
              for (int _i1 = 0; _i1 < _list0.size; ++_i1)
              {
                ServiceInfo _elem2;
                _elem2 = new ServiceInfo();
                _elem2.read(protocol);
                this.services.add(_elem2);
              }
              protocol.readListEnd();
            }
          }
          else
          {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 3:
          if (field.type == 11)
          {
            this.channelId = protocol.readString();
          }
          else
          {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(protocol, field.type);
          break;
      }
      protocol.readFieldEnd();
    }
  }
}
