/*
 * A struct bundling a Device, a ServiceInfo and a list of channel id strings, encoded as fields 1
 * to 3; Discovery's servicesUpdate writes one per endpoint, and the class has no decoding method.
 * Any null field is left out of the encoding. equals compares the two nested objects with
 * deepEquals and the lists with List.equals, hashCode feeds presence flags and values into
 * HashBuilder in the same field order, and toString always prints all three fields.
 */
package app.device;

import app.core.HashBuilder;
import app.session.Protocol;
import rpc.ProtocolException;
import wire.FieldInfo;
import wire.ListHeader;

import java.io.Serializable;
import java.util.List;

/**
 * ServiceEndpointData holds the data for a service endpoint: the device, the service description and channel ids.
 */
public final class ServiceEndpointData
  implements Serializable
{
  // field descriptors
  public static final FieldInfo DEVICE_DESC =
    new FieldInfo(
      (byte) 12,
      (short) 1
    );
  public static final FieldInfo SERVICE_DESCRIPTION_DESC =
    new FieldInfo(
      (byte) 12,
      (short) 2
    );
  /**
   * Field 3 is a list with type 15 whose elements are written as strings under element type 11.
   */
  public static final FieldInfo CHANNEL_IDS_DESC =
    new FieldInfo(
      (byte) 15,
      (short) 3
    );

  // fields
  public Device device;
  public ServiceInfo serviceDescription;
  public List<String> channelIds;

  public ServiceEndpointData()
  {
  }

  /**
   * Stores the given references directly, including any null, which write then leaves out.
   */
  public ServiceEndpointData(Device device, ServiceInfo serviceDescription, List<String> channelIds)
  {
    this();
    this.device = device;
    this.serviceDescription = serviceDescription;
    this.channelIds = channelIds;
  }

  /**
   * Fields go out in id order, nested structs writing themselves, then the stop marker.
   */
  public final void write(Protocol protocol)
    throws ProtocolException
  {
    protocol.writeStructBegin();

    if (this.device != null)
    {
      protocol.writeFieldBegin(DEVICE_DESC);
      this.device.write(protocol);
      protocol.writeFieldEnd();
    }
    if (this.serviceDescription != null)
    {
      protocol.writeFieldBegin(SERVICE_DESCRIPTION_DESC);
      this.serviceDescription.write(protocol);
      protocol.writeFieldEnd();
    }
    if (this.channelIds != null)
    {
      protocol.writeFieldBegin(CHANNEL_IDS_DESC);
      {
        // The list header carries the element count, then each id follows in list order.
        protocol.writeListBegin(new ListHeader((byte) 11, this.channelIds.size()));
        for (String _iter0 : this.channelIds)
        {
          protocol.writeString(_iter0);
        }
        protocol.writeListEnd();
      }
      protocol.writeFieldEnd();
    }
    protocol.writeFieldStop();
    protocol.writeStructEnd();
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other == null)
    {
      return false;
    }
    if (!(other instanceof ServiceEndpointData))
    {
      return false;
    }
    ServiceEndpointData that = (ServiceEndpointData) other;

    // compare fields
    boolean this_present_device = this.device != null;
    boolean that_present_device = that.device != null;
    if (this_present_device || that_present_device)
    {
      if (!(this_present_device && that_present_device))
      {
        return false;
      }
      // Nested objects are compared with deepEquals rather than equals.
      if (!this.device.deepEquals(that.device))
      {
        return false;
      }
    }
    boolean this_present_serviceDescription = this.serviceDescription != null;
    boolean that_present_serviceDescription = that.serviceDescription != null;
    if (this_present_serviceDescription || that_present_serviceDescription)
    {
      if (!(this_present_serviceDescription && that_present_serviceDescription))
      {
        return false;
      }
      if (!this.serviceDescription.deepEquals(that.serviceDescription))
      {
        return false;
      }
    }
    boolean this_present_channelIds = this.channelIds != null;
    boolean that_present_channelIds = that.channelIds != null;
    if (this_present_channelIds || that_present_channelIds)
    {
      if (!(this_present_channelIds && that_present_channelIds))
      {
        return false;
      }
      // List.equals makes order matter: [a, b] and [b, a] are unequal.
      if (!this.channelIds.equals(that.channelIds))
      {
        return false;
      }
    }

    // fields are equal, therefore this object is equivalent to that
    return true;
  }

  /**
   * Generate a hashcode that is equivalent for two objects with identical contents.
   */
  @Override
  public final int hashCode()
  {
    // Each presence flag is appended before its value, so a null field and a present one produce
    // different inputs.
    HashBuilder builder = new HashBuilder();
    boolean present_device = device != null;
    builder.appendBoolean(present_device);
    if (present_device)
    {
      builder.appendObject(device);
    }
    boolean present_serviceDescription = serviceDescription != null;
    builder.appendBoolean(present_serviceDescription);
    if (present_serviceDescription)
    {
      builder.appendObject(serviceDescription);
    }
    boolean present_channelIds = channelIds != null;
    builder.appendBoolean(present_channelIds);
    if (present_channelIds)
    {
      builder.appendObject(channelIds);
    }
    return builder.total;
  }

  @Override
  public final String toString()
  {
    // Unlike write, prints every field, with null shown as null; an empty object gives
    // ServiceEndpointData(device:null, serviceDescription:null, channelIds:null).
    StringBuffer result = new StringBuffer("ServiceEndpointData(");
    boolean first = true;

    result.append("device:");
    if (this.device == null)
    {
      result.append("null");
    }
    else
    {
      result.append(this.device);
    }
    // first is set false just before each check, so the separator is always added.
    first = false;
    if (!first)
    {
      result.append(", ");
    }
    result.append("serviceDescription:");
    if (this.serviceDescription == null)
    {
      result.append("null");
    }
    else
    {
      result.append(this.serviceDescription);
    }
    first = false;
    if (!first)
    {
      result.append(", ");
    }
    result.append("channelIds:");
    if (this.channelIds == null)
    {
      result.append("null");
    }
    else
    {
      result.append(this.channelIds);
    }

    result.append(")");
    return result.toString();
  }
}
