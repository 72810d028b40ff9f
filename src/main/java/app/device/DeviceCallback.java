/*
 * Holds a device, a callback service and two optional strings, and converts them to and from the
 * struct wire format that DeviceServiceClient uses both to send this type as an argument and to
 * receive it as a result. write emits only the non-null fields, ids 1 to 4, followed by a stop
 * marker, and read consumes fields until it reaches that marker. deepEquals, equals and hashCode
 * each treat a null field as different from any value. A write followed by a read therefore gives
 * an equal object, provided Device and ServiceInfo round-trip too.
 */
package app.device;

import app.session.Protocol;
import app.codec.ProtocolUtil;
import java.io.Serializable;
import app.core.HashBuilder;
import rpc.ProtocolException;
import wire.FieldInfo;

public final class DeviceCallback implements Serializable {

  /**
   * Field id 1 with type code 12, the code that read() decodes as a nested struct.
   */
  public static final FieldInfo DEVICE_FIELD = new FieldInfo((byte) 12, (short) 1);

  public static final FieldInfo CALLBACK_SERVICE_FIELD = new FieldInfo((byte) 12, (short) 2);

  /**
   * Type code 11 is the code that read() and write() handle as a string.
   */
  public static final FieldInfo COMM_CHANNEL_ID_FIELD = new FieldInfo((byte) 11, (short) 3);

  public static final FieldInfo CONN_INFO_FIELD = new FieldInfo((byte) 11, (short) 4);
  public Device device;
  public ServiceInfo callbackService;
  public String commChannelId;
  public String connInfo;

  /**
   * Every field starts null, so write() would send only the stop marker.
   */
  public DeviceCallback() {
  }

  /**
   * Device and ServiceInfo get new objects from their copy constructors, while the Strings are
   * shared because they are immutable. Passing a null other throws NullPointerException.
   */
  public DeviceCallback(DeviceCallback other) {
    if (other.device != null) {
      device = new Device(other.device);
    }
    if (other.callbackService != null) {
      callbackService = new ServiceInfo(other.callbackService);
    }
    if (other.commChannelId != null) {
      commChannelId = other.commChannelId;
    }
    if (other.connInfo != null) {
      connInfo = other.connInfo;
    }
  }

  /**
   * Compares field by field. Two nulls count as equal and one null is unequal; otherwise nested
   * types use deepEquals and strings use equals. Example: both devices null and equal services,
   * but commChannelId "a" against null, returns false at the third check.
   */
  public final boolean deepEquals(DeviceCallback o) {
    if (o == null) {
      return false;
    }
    boolean this_present_device = device != null;
    boolean that_present_device = o.device != null;
    if (this_present_device || that_present_device) {
      if (!this_present_device || !that_present_device) {
        return false;
      }
      if (!device.deepEquals(o.device)) {
        return false;
      }
    }
    boolean this_present_service = callbackService != null;
    boolean that_present_service = o.callbackService != null;
    if (this_present_service || that_present_service) {
      if (!this_present_service || !that_present_service) {
        return false;
      }
      if (!callbackService.deepEquals(o.callbackService)) {
        return false;
      }
    }
    boolean this_present_communicationChannel = commChannelId != null;
    boolean that_present_communicationChannel = o.commChannelId != null;
    if (this_present_communicationChannel || that_present_communicationChannel) {
      if (!this_present_communicationChannel || !that_present_communicationChannel) {
        return false;
      }
      if (!commChannelId.equals(o.commChannelId)) {
        return false;
      }
    }
    boolean this_present_connectionInfo = connInfo != null;
    boolean that_present_connectionInfo = o.connInfo != null;
    if (this_present_connectionInfo || that_present_connectionInfo) {
      if (!this_present_connectionInfo || !that_present_connectionInfo) {
        return false;
      }
      if (!connInfo.equals(o.connInfo)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Fields that do not appear in the stream keep whatever value they held before. If a field id
   * repeats, the last occurrence wins.
   */
  public final void read(Protocol iprot) throws ProtocolException {
    iprot.readStructBegin();
    for (;;) {
      FieldInfo field = iprot.readFieldBegin();
      // Type 0 is the stop marker that write() emits through writeFieldStop.
      if (field.type == (byte) 0) {
        break;
      }
      // Dispatch is on type first and then on id. A known id that arrives with another type, for
      // example id 3 as type 12, is therefore skipped instead of being misread.
      switch (field.type) {
        case 12:
          switch (field.id) {
            case 1:
              device = new Device();
              device.read(iprot);
              break;
            case 2:
              callbackService = new ServiceInfo();
              callbackService.read(iprot);
              break;
            default:
              // Unknown ids are passed over with ProtocolUtil.skip, so extra fields do not break
              // decoding of the rest.
              ProtocolUtil.skip(iprot, field.type);
              break;
          }
          break;
        case 11:
          switch (field.id) {
            case 3:
              commChannelId = iprot.readString();
              break;
            case 4:
              connInfo = iprot.readString();
              break;
            default:
              ProtocolUtil.skip(iprot, field.type);
              break;
          }
          break;
        default:
          ProtocolUtil.skip(iprot, field.type);
          break;
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Fields go out in id order 1 to 4, each one only when non-null. The stop marker that read()
   * waits for is always written.
   */
  public final void write(Protocol oprot) throws ProtocolException {
    oprot.writeStructBegin();
    if (device != null) {
      oprot.writeFieldBegin(DEVICE_FIELD);
        device.write(oprot);
      oprot.writeFieldEnd();
    }
    if (callbackService != null) {
      oprot.writeFieldBegin(CALLBACK_SERVICE_FIELD);
        callbackService.write(oprot);
      oprot.writeFieldEnd();
    }
    if (commChannelId != null) {
      oprot.writeFieldBegin(COMM_CHANNEL_ID_FIELD);
      oprot.writeString(commChannelId);
      oprot.writeFieldEnd();
    }
    if (connInfo != null) {
      oprot.writeFieldBegin(CONN_INFO_FIELD);
      oprot.writeString(connInfo);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public final boolean equals(Object that) {
    // Anything that is not a DeviceCallback, null included, is unequal. Because the class is
    // final, no subclass can break symmetry.
    if (that == null) {
      return false;
    }
    if (that instanceof DeviceCallback) {
      return this.deepEquals((DeviceCallback) that);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // A presence flag comes before each value, so null fields still affect the hash, in line with
    // the deepEquals rule that null differs from any value.
    HashBuilder builder = new HashBuilder();
    boolean present_device = device != null;
    builder.appendBoolean(present_device);
    if (present_device) {
      builder.appendObject(device);
    }
    boolean present_callbackService = callbackService != null;
    builder.appendBoolean(present_callbackService);
    if (present_callbackService) {
      builder.appendObject(callbackService);
    }
    boolean present_commChannelId = commChannelId != null;
    builder.appendBoolean(present_commChannelId);
    if (present_commChannelId) {
      builder.appendObject(commChannelId);
    }
    boolean present_connInfo = connInfo != null;
    builder.appendBoolean(present_connInfo);
    if (present_connInfo) {
      builder.appendObject(connInfo);
    }
    return builder.total;
  }

  @Override
  public final String toString() {
    // device and callbackService are always printed, as null when absent, while the two strings
    // appear only when set. A new object prints DeviceCallback(device:null, callbackService:null).
    StringBuffer ret = new StringBuffer("DeviceCallback(");
    ret.append("device:");
    if (device == null) {
      ret.append("null");
    } else {
        ret.append(device);
    }
    ret.append(", ");
    ret.append("callbackService:");
    if (callbackService == null) {
      ret.append("null");
    } else {
        ret.append(callbackService);
    }
    if (commChannelId != null) {
      ret.append(", ");
      ret.append("commChannelId:");
      if (commChannelId == null) {
        ret.append("null");
      } else {
        ret.append(commChannelId);
      }
    }
    if (connInfo != null) {
      ret.append(", ");
      ret.append("connInfo:");
      if (connInfo == null) {
        ret.append("null");
      } else {
        ret.append(connInfo);
      }
    }
    ret.append(")");
    return ret.toString();
  }
}
