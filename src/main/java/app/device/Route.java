/*
 * Route is a struct of four optional strings (hardwareAddr, ipv4, ipv6, uri) and two ports,
 * encoded as fields 1 to 6 through a Protocol. A string counts as present when non-null; a port
 * counts as present only when its setFlags slot is true, slot 0 for unsecurePort and slot 1 for
 * securePort, which read and the two setters turn on. write, equals, hashCode and toString all
 * skip absent fields by these rules, so an unset port holding 0 is not equal to a port explicitly
 * set to 0.
 */
package app.device;

import app.codec.ProtocolUtil;
import app.core.HashBuilder;
import app.session.Protocol;
import rpc.ProtocolException;
import wire.FieldInfo;

import java.io.Serializable;

/**
 * This data structure defines a route to a given device.
 */
public final class Route
  implements Serializable
{
  // field flags
  public boolean[] setFlags = new boolean[2];

  // field descriptors
  public static final FieldInfo HARDWARE_ADDR_DESC =
    new FieldInfo(
      (byte) 11,
      (short) 1
    );
  public static final FieldInfo IPV4_DESC =
    new FieldInfo(
      (byte) 11,
      (short) 2
    );
  public static final FieldInfo IPV6_DESC =
    new FieldInfo(
      (byte) 11,
      (short) 3
    );
  public static final FieldInfo URI_DESC =
    new FieldInfo(
      (byte) 11,
      (short) 4
    );
  /**
   * Ports are written and read as 32-bit ints under type 8.
   */
  public static final FieldInfo UNSECURE_PORT_DESC =
    new FieldInfo(
      (byte) 8,
      (short) 5
    );
  public static final FieldInfo SECURE_PORT_DESC =
    new FieldInfo(
      (byte) 8,
      (short) 6
    );

  // fields
  public String hardwareAddr;
  public String ipv4;
  public String ipv6;
  public String uri;
  /**
   * Assigning unsecurePort or securePort directly leaves its setFlags slot unchanged, so write,
   * equals and hashCode still treat the port as absent; the setters update both.
   */
  public int unsecurePort;
  public int securePort;

  public Route()
  {
  }

  /**
   * Copies the presence flags and field values; the string references are shared, which cannot
   * lead to shared changes since String is immutable. Null strings in rhs stay null here.
   */
  public Route(Route rhs)
  {
    // copy the set flags
    System.arraycopy(rhs.setFlags, 0, setFlags, 0, rhs.setFlags.length);

    // copy string fields
    if (rhs.hardwareAddr != null)
    {
      hardwareAddr = rhs.hardwareAddr;
    }
    if (rhs.ipv4 != null)
    {
      ipv4 = rhs.ipv4;
    }
    if (rhs.ipv6 != null)
    {
      ipv6 = rhs.ipv6;
    }
    if (rhs.uri != null)
    {
      uri = rhs.uri;
    }

    // copy port values
    unsecurePort = rhs.unsecurePort;
    securePort = rhs.securePort;
  }

  /**
   * Reads fields until the type 0 stop marker. Fields not in the stream keep whatever this object
   * already held, so reading into a reused Route can mix old and new data. A known id with an
   * unexpected type, or an unknown id, is skipped instead of failing.
   */
  public final void read(Protocol protocol)
    throws ProtocolException
  {
    protocol.readStructBegin();
    while (true)
    {
      // field.type is the wire type and field.id is the field id.
      FieldInfo field = protocol.readFieldBegin();
      if (field.type == 0)
      {
        protocol.readStructEnd();
        return;
      }
      switch (field.id)
      {
        case 1:
          if (field.type == 11)
          {
            this.hardwareAddr = protocol.readString();
          }
          else
          {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 2:
          if (field.type == 11)
          {
            this.ipv4 = protocol.readString();
          }
          else
          {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 3:
          if (field.type == 11)
          {
            this.ipv6 = protocol.readString();
          }
          else
          {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 4:
          if (field.type == 11)
          {
            this.uri = protocol.readString();
          }
          else
          {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 5:
          if (field.type == 8)
          {
            this.unsecurePort = protocol.readI32();
            // Marks the port present, so write and equals include it even when the value read is
            // 0.
            this.setFlags[0] = true;
          }
          else
          {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 6:
          if (field.type == 8)
          {
            this.securePort = protocol.readI32();
            this.setFlags[1] = true;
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
      // Every field, read or skipped, is closed before the next header is read.
      protocol.readFieldEnd();
    }
  }

  public final void setSecurePort(int securePort)
  {
    this.securePort = securePort;
    setFlags[1] = true;
  }

  /**
   * Outside read, the setters are the way to mark a port present.
   */
  public final void setUnsecurePort(int unsecurePort)
  {
    this.unsecurePort = unsecurePort;
    setFlags[0] = true;
  }

  /**
   * Writes only present fields, in id order 1 to 6, then the stop marker; a fresh Route writes an
   * empty struct.
   */
  public final void write(Protocol protocol)
    throws ProtocolException
  {
    protocol.writeStructBegin();

    if (this.hardwareAddr != null)
    {
      protocol.writeFieldBegin(HARDWARE_ADDR_DESC);
      protocol.writeString(this.hardwareAddr);
      protocol.writeFieldEnd();
    }
    if (this.ipv4 != null)
    {
      protocol.writeFieldBegin(IPV4_DESC);
      protocol.writeString(this.ipv4);
      protocol.writeFieldEnd();
    }
    if (this.ipv6 != null)
    {
      protocol.writeFieldBegin(IPV6_DESC);
      protocol.writeString(this.ipv6);
      protocol.writeFieldEnd();
    }
    if (this.uri != null)
    {
      protocol.writeFieldBegin(URI_DESC);
      protocol.writeString(this.uri);
      protocol.writeFieldEnd();
    }
    if (setFlags[0])
    {
      protocol.writeFieldBegin(UNSECURE_PORT_DESC);
      protocol.writeI32(this.unsecurePort);
      protocol.writeFieldEnd();
    }
    if (setFlags[1])
    {
      protocol.writeFieldBegin(SECURE_PORT_DESC);
      protocol.writeI32(this.securePort);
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
    if (!(other instanceof Route))
    {
      return false;
    }
    Route that = (Route) other;

    // compare string fields
    boolean this_present_hardwareAddr = this.hardwareAddr != null;
    boolean that_present_hardwareAddr = that.hardwareAddr != null;
    // Each field matches when absent on both sides or present on both with equal values; presence
    // on one side only returns false.
    if (this_present_hardwareAddr || that_present_hardwareAddr)
    {
      if (!(this_present_hardwareAddr && that_present_hardwareAddr))
      {
        return false;
      }
      if (!this.hardwareAddr.equals(that.hardwareAddr))
      {
        return false;
      }
    }
    boolean this_present_ipv4 = this.ipv4 != null;
    boolean that_present_ipv4 = that.ipv4 != null;
    if (this_present_ipv4 || that_present_ipv4)
    {
      if (!(this_present_ipv4 && that_present_ipv4))
      {
        return false;
      }
      if (!this.ipv4.equals(that.ipv4))
      {
        return false;
      }
    }
    boolean this_present_ipv6 = this.ipv6 != null;
    boolean that_present_ipv6 = that.ipv6 != null;
    if (this_present_ipv6 || that_present_ipv6)
    {
      if (!(this_present_ipv6 && that_present_ipv6))
      {
        return false;
      }
      if (!this.ipv6.equals(that.ipv6))
      {
        return false;
      }
    }
    boolean this_present_uri = this.uri != null;
    boolean that_present_uri = that.uri != null;
    if (this_present_uri || that_present_uri)
    {
      if (!(this_present_uri && that_present_uri))
      {
        return false;
      }
      if (!this.uri.equals(that.uri))
      {
        return false;
      }
    }

    // compare port fields that have been set
    boolean this_present_unsecurePort = this.setFlags[0];
    // Presence of a port comes from its flag, not its value: two Routes with unsecurePort 80 where
    // only one is flagged are unequal.
    boolean that_present_unsecurePort = that.setFlags[0];
    if (this_present_unsecurePort || that_present_unsecurePort)
    {
      if (!(this_present_unsecurePort && that_present_unsecurePort))
      {
        return false;
      }
      int this_unsecurePort = this.unsecurePort;
      int that_unsecurePort = that.unsecurePort;
      if (this_unsecurePort != that_unsecurePort)
      {
        return false;
      }
    }

    boolean this_present_securePort = this.setFlags[1];
    boolean that_present_securePort = that.setFlags[1];
    if (this_present_securePort || that_present_securePort)
    {
      if (!(this_present_securePort && that_present_securePort))
      {
        return false;
      }
      int this_securePort = this.securePort;
      int that_securePort = that.securePort;
      if (this_securePort != that_securePort)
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
    // Appends each presence flag and then, when present, the value in field order, so absent and
    // present fields hash differently and objects that are equal feed equal values in the same
    // order.
    HashBuilder builder = new HashBuilder();
    boolean present_hardwareAddr = hardwareAddr != null;
    builder.appendBoolean(present_hardwareAddr);
    if (present_hardwareAddr)
    {
      builder.appendObject(hardwareAddr);
    }
    boolean present_ipv4 = ipv4 != null;
    builder.appendBoolean(present_ipv4);
    if (present_ipv4)
    {
      builder.appendObject(ipv4);
    }
    boolean present_ipv6 = ipv6 != null;
    builder.appendBoolean(present_ipv6);
    if (present_ipv6)
    {
      builder.appendObject(ipv6);
    }
    boolean present_uri = uri != null;
    builder.appendBoolean(present_uri);
    if (present_uri)
    {
      builder.appendObject(uri);
    }
    boolean present_unsecurePort = setFlags[0];
    builder.appendBoolean(present_unsecurePort);
    if (present_unsecurePort)
    {
      builder.appendInt(unsecurePort);
    }
    boolean present_securePort = setFlags[1];
    builder.appendBoolean(present_securePort);
    if (present_securePort)
    {
      builder.appendInt(securePort);
    }
    return builder.total;
  }

  @Override
  public final String toString()
  {
    // Lists only present fields, separated by commas; with only uri "u" and securePort 443 set the
    // result is Route(uri:u, securePort:443), and an empty Route gives Route().
    StringBuffer result = new StringBuffer("Route(");
    boolean first = true;

    if (this.hardwareAddr != null)
    {
      result.append("hardwareAddr:");
      if (this.hardwareAddr == null)
      {
        result.append("null");
      }
      else
      {
        result.append(this.hardwareAddr);
      }
      first = false;
    }
    if (this.ipv4 != null)
    {
      // first tracks whether a separator is needed before the next present field.
      if (!first)
      {
        result.append(", ");
      }
      result.append("ipv4:");
      if (this.ipv4 == null)
      {
        result.append("null");
      }
      else
      {
        result.append(this.ipv4);
      }
      first = false;
    }
    if (this.ipv6 != null)
    {
      if (!first)
      {
        result.append(", ");
      }
      result.append("ipv6:");
      if (this.ipv6 == null)
      {
        result.append("null");
      }
      else
      {
        result.append(this.ipv6);
      }
      first = false;
    }
    if (this.uri != null)
    {
      if (!first)
      {
        result.append(", ");
      }
      result.append("uri:");
      if (this.uri == null)
      {
        result.append("null");
      }
      else
      {
        result.append(this.uri);
      }
      first = false;
    }
    if (setFlags[0])
    {
      if (!first)
      {
        result.append(", ");
      }
      result.append("unsecurePort:");
      result.append(this.unsecurePort);
      first = false;
    }
    if (setFlags[1])
    {
      if (!first)
      {
        result.append(", ");
      }
      result.append("securePort:");
      result.append(this.securePort);
    }

    result.append(")");
    return result.toString();
  }
}
