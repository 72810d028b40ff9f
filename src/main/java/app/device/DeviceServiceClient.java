/*
 * Turns each DeviceService2 method into one request message on outputProtocol and then blocks
 * until it reads the matching reply from inputProtocol. Every method follows the same order. It
 * writes a call message (type 1) with a fresh seqId, encodes the arguments as a struct with null
 * arguments left out, ends the message and flushes the transport, and then reads the reply. A type
 * 3 reply becomes a thrown ApplicationException, and a reply carrying another seqId throws code 4.
 * Methods that return a value take it from reply field 0, while void methods discard the reply
 * body.
 */
package app.device;

import app.session.Protocol;
import codec.StructCodec;
import app.codec.ProtocolUtil;
import java.util.List;
import rpc.ApplicationException;
import rpc.ServiceClient;
import rpc.ServiceClientFactory;
import wire.FieldInfo;
import wire.ListHeader;
import wire.Message;
import transport.Transport;

public final class DeviceServiceClient implements ServiceClient, DeviceService2 {

  /**
   * Each method reads exactly one reply here right after flushing its own request, so replies must
   * arrive in the same order as the requests.
   */
  public Protocol inputProtocol;

  /**
   * Requests are written here. The flush goes through its transport field, which must be a
   * Transport or the cast throws ClassCastException, and the catch then rethrows that unchanged.
   */
  public Protocol outputProtocol;

  /**
   * Number of the most recent request, shared by all methods. Each call pre-increments it, so the
   * first call sends 1 and the second sends 2, and each reply must echo its number. Calls on one
   * client share this counter and both protocols, so they must not overlap. After
   * Integer.MAX_VALUE calls the counter wraps to Integer.MIN_VALUE.
   */
  public int seqId;

  /**
   * The two protocols may be the same object, as ClientFactory passes them. No I/O happens until a
   * method is called.
   */
  public DeviceServiceClient(Protocol iprot, Protocol oprot) {
    inputProtocol = iprot;
    outputProtocol = oprot;
  }

  @Override
  public final UserInfo getCurrentUserInfo(boolean includeInfo) {
    try {
      // seqId is incremented before the Message is built, so the value checked against the reply
      // below is the one sent here.
      outputProtocol.writeMessageBegin(new Message("getCurrentUserInfo", (byte) 1, ++seqId));
      Protocol oprot = outputProtocol;
      oprot.writeStructBegin();
      // The boolean is the only request field and is always written, whereas the nullable
      // arguments of other methods are left out when null.
      oprot.writeFieldBegin(CancelSearchArgs.INCLUDE_INFO_FIELD);
      oprot.writeBool(includeInfo);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
      outputProtocol.writeMessageEnd();
      ((Transport) outputProtocol.transport).flush();
      Message msg = inputProtocol.readMessageBegin();
      // A type 3 reply carries an ApplicationException. The message end is consumed before
      // throwing, so the input is positioned at the start of the next message.
      if (msg.type == 3) {
        ApplicationException x = ApplicationException.read(inputProtocol);
        inputProtocol.readMessageEnd();
        throw x;
      }
      // A reply carrying another number, for example 4 when this call sent 5, is rejected with
      // code 4 before its body is read.
      if (msg.seqId != seqId) {
        throw new ApplicationException(4, "getCurrentUserInfo failed: out of sequence response");
      }
      UserInfo _result = null;
      Protocol iprot = inputProtocol;
      iprot.readStructBegin();
      while (true) {
        FieldInfo field = iprot.readFieldBegin();
        // Type 0 ends the reply struct. If _result is still null at that point, field 0 never
        // arrived, and that is reported as code 5.
        if (field.type == 0) {
          iprot.readStructEnd();
          inputProtocol.readMessageEnd();
          if (_result == null) {
            throw new ApplicationException(5, "getCurrentUserInfo failed: unknown result");
          }
          return _result;
        }
        // Only field 0 with type 12 is the result, and any other field is skipped. If field 0
        // appears twice, the later value replaces the earlier one.
        if (field.id != 0 || field.type != 12) {
          ProtocolUtil.skip(iprot, field.type);
        } else {
          _result = new UserInfo();
          _result.read(iprot);
        }
        iprot.readFieldEnd();
      }
    } catch (Throwable t) {
      // ApplicationExceptions thrown inside the try are caught here too and leave unchanged.
      // sneakyThrow never returns, so this throw exists only to satisfy the compiler.
      throw sneakyThrow(t);
    }
  }

  @Override
  public final DeviceCommand getDeviceServices() {
    try {
      outputProtocol.writeMessageBegin(new Message("getDeviceServices", (byte) 1, ++seqId));
      // The call takes no arguments, so StructCodec.writeEmpty supplies the request body.
      StructCodec.writeEmpty(outputProtocol);
      outputProtocol.writeMessageEnd();
      ((Transport) outputProtocol.transport).flush();
      Message msg = inputProtocol.readMessageBegin();
      if (msg.type == 3) {
        ApplicationException x = ApplicationException.read(inputProtocol);
        inputProtocol.readMessageEnd();
        throw x;
      }
      if (msg.seqId != seqId) {
        throw new ApplicationException(4, "getDeviceServices failed: out of sequence response");
      }
      DeviceCommand _result = null;
      Protocol iprot = inputProtocol;
      iprot.readStructBegin();
      while (true) {
        FieldInfo field = iprot.readFieldBegin();
        if (field.type == 0) {
          iprot.readStructEnd();
          inputProtocol.readMessageEnd();
          if (_result == null) {
            throw new ApplicationException(5, "getDeviceServices failed: unknown result");
          }
          return _result;
        }
        // The same result rule as getCurrentUserInfo applies, except that field 0 decodes into a
        // DeviceCommand.
        if (field.id != 0 || field.type != 12) {
          ProtocolUtil.skip(iprot, field.type);
        } else {
          _result = new DeviceCommand();
          _result.read(iprot);
        }
        iprot.readFieldEnd();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public final void registerUserListener(DeviceCallback callback, boolean enable) {
    try {
      outputProtocol.writeMessageBegin(new Message("registerUserListener", (byte) 1, ++seqId));
      // The arguments go into RegisterUserListenerArgs and are read back from its fields. A null
      // callback leaves CALLBACK_FIELD out, while enable is always sent.
      RegisterUserListenerArgs _args = new RegisterUserListenerArgs(callback, enable);
      Protocol oprot = outputProtocol;
      oprot.writeStructBegin();
      if (_args.callback != null) {
        oprot.writeFieldBegin(RegisterUserListenerArgs.CALLBACK_FIELD);
        _args.callback.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(RegisterUserListenerArgs.ENABLE_FIELD);
      oprot.writeBool(_args.enable);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
      outputProtocol.writeMessageEnd();
      ((Transport) outputProtocol.transport).flush();
      Message msg = inputProtocol.readMessageBegin();
      if (msg.type == 3) {
        ApplicationException x = ApplicationException.read(inputProtocol);
        inputProtocol.readMessageEnd();
        throw x;
      }
      if (msg.seqId != seqId) {
        throw new ApplicationException(4, "registerUserListener failed: out of sequence response");
      }
      Protocol iprot = inputProtocol;
      iprot.readStructBegin();
      // The reply carries no result. Every field before the stop marker is skipped, and the method
      // returns normally.
      while (true) {
        byte type = iprot.readFieldBegin().type;
        if (type == 0) {
          iprot.readStructEnd();
          inputProtocol.readMessageEnd();
          return;
        }
        ProtocolUtil.skip(iprot, type);
        iprot.readFieldEnd();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public final DeviceCommand exchangeDeviceServices(DeviceCommand exportedDeviceCommand, String clientId) {
    try {
      outputProtocol.writeMessageBegin(new Message("exchangeDeviceServices", (byte) 1, ++seqId));
      Protocol oprot = outputProtocol;
      oprot.writeStructBegin();
      // Both arguments are optional on the wire. A null DeviceCommand or clientId leaves its field
      // out, so the receiver sees it as absent rather than empty.
      if (exportedDeviceCommand != null) {
        oprot.writeFieldBegin(ExchangeDeviceServicesArgs.DEVICE_SERVICES_FIELD);
        exportedDeviceCommand.write(oprot);
        oprot.writeFieldEnd();
      }
      if (clientId != null) {
        oprot.writeFieldBegin(ExchangeDeviceServicesArgs.SERVICE_ID_FIELD);
        oprot.writeString(clientId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
      outputProtocol.writeMessageEnd();
      ((Transport) outputProtocol.transport).flush();
      Message msg = inputProtocol.readMessageBegin();
      if (msg.type == 3) {
        ApplicationException x = ApplicationException.read(inputProtocol);
        inputProtocol.readMessageEnd();
        throw x;
      }
      if (msg.seqId != seqId) {
        throw new ApplicationException(4, "exchangeDeviceServices failed: out of sequence response");
      }
      DeviceCommand _result = null;
      Protocol iprot = inputProtocol;
      iprot.readStructBegin();
      while (true) {
        FieldInfo field = iprot.readFieldBegin();
        if (field.type == 0) {
          iprot.readStructEnd();
          inputProtocol.readMessageEnd();
          if (_result == null) {
            throw new ApplicationException(5, "exchangeDeviceServices failed: unknown result");
          }
          return _result;
        }
        if (field.id != 0 || field.type != 12) {
          ProtocolUtil.skip(iprot, field.type);
        } else {
          _result = new DeviceCommand();
          _result.read(iprot);
        }
        iprot.readFieldEnd();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public final ServiceInfo getLocalService(String clientId) {
    try {
      outputProtocol.writeMessageBegin(new Message("getLocalService", (byte) 1, ++seqId));
      Protocol oprot = outputProtocol;
      oprot.writeStructBegin();
      // A null clientId sends an argument struct that holds only the stop marker.
      if (clientId != null) {
        oprot.writeFieldBegin(GetLocalServiceArgs.CLIENT_ID_FIELD);
        oprot.writeString(clientId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
      outputProtocol.writeMessageEnd();
      ((Transport) outputProtocol.transport).flush();
      Message msg = inputProtocol.readMessageBegin();
      if (msg.type == 3) {
        ApplicationException x = ApplicationException.read(inputProtocol);
        inputProtocol.readMessageEnd();
        throw x;
      }
      if (msg.seqId != seqId) {
        throw new ApplicationException(4, "getLocalService failed: out of sequence response");
      }
      ServiceInfo _result = null;
      Protocol iprot = inputProtocol;
      iprot.readStructBegin();
      while (true) {
        FieldInfo field = iprot.readFieldBegin();
        if (field.type == 0) {
          iprot.readStructEnd();
          inputProtocol.readMessageEnd();
          if (_result == null) {
            throw new ApplicationException(5, "getLocalService failed: unknown result");
          }
          return _result;
        }
        if (field.id != 0 || field.type != 12) {
          ProtocolUtil.skip(iprot, field.type);
        } else {
          _result = new ServiceInfo();
          _result.read(iprot);
        }
        iprot.readFieldEnd();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public final void remoteServicesLost(Device device, List<ServiceInfo> services, String channelId) {
    try {
      outputProtocol.writeMessageBegin(new Message("remoteServicesLost", (byte) 1, ++seqId));
      Protocol oprot = outputProtocol;
      oprot.writeStructBegin();
      if (device != null) {
        oprot.writeFieldBegin(RemoteServicesLostArgs.DEVICE_DESC);
        device.write(oprot);
        oprot.writeFieldEnd();
      }
      if (services != null) {
        oprot.writeFieldBegin(RemoteServicesLostArgs.SERVICES_DESC);
        // The header holds element type 12 and a count taken from size() before the loop, so the
        // list must not change while it is written. An empty list still sends a header with count
        // 0, whereas a null list leaves the field out. A null element throws NullPointerException,
        // which the catch rethrows.
        oprot.writeListBegin(new ListHeader((byte) 12, services.size()));
        for (ServiceInfo service : services) {
          service.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if (channelId != null) {
        oprot.writeFieldBegin(RemoteServicesLostArgs.CHANNEL_ID_DESC);
        oprot.writeString(channelId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
      outputProtocol.writeMessageEnd();
      ((Transport) outputProtocol.transport).flush();
      Message msg = inputProtocol.readMessageBegin();
      if (msg.type == 3) {
        ApplicationException x = ApplicationException.read(inputProtocol);
        inputProtocol.readMessageEnd();
        throw x;
      }
      if (msg.seqId != seqId) {
        throw new ApplicationException(4, "remoteServicesLost failed: out of sequence response");
      }
      Protocol iprot = inputProtocol;
      iprot.readStructBegin();
      while (true) {
        byte type = iprot.readFieldBegin().type;
        if (type == 0) {
          iprot.readStructEnd();
          inputProtocol.readMessageEnd();
          return;
        }
        ProtocolUtil.skip(iprot, type);
        iprot.readFieldEnd();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public final DeviceCommand getDeviceServicesBySid(String sid) {
    try {
      outputProtocol.writeMessageBegin(new Message("getDeviceServicesBySid", (byte) 1, ++seqId));
      Protocol oprot = outputProtocol;
      oprot.writeStructBegin();
      // A null sid is left out, so the request holds no fields.
      if (sid != null) {
        oprot.writeFieldBegin(GetDeviceServicesBySidArgs.SID_FIELD);
        oprot.writeString(sid);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
      outputProtocol.writeMessageEnd();
      ((Transport) outputProtocol.transport).flush();
      Message msg = inputProtocol.readMessageBegin();
      if (msg.type == 3) {
        ApplicationException x = ApplicationException.read(inputProtocol);
        inputProtocol.readMessageEnd();
        throw x;
      }
      if (msg.seqId != seqId) {
        throw new ApplicationException(4, "getDeviceServicesBySid failed: out of sequence response");
      }
      DeviceCommand _result = null;
      Protocol iprot = inputProtocol;
      iprot.readStructBegin();
      while (true) {
        FieldInfo field = iprot.readFieldBegin();
        if (field.type == 0) {
          iprot.readStructEnd();
          inputProtocol.readMessageEnd();
          if (_result == null) {
            throw new ApplicationException(5, "getDeviceServicesBySid failed: unknown result");
          }
          return _result;
        }
        if (field.id != 0 || field.type != 12) {
          ProtocolUtil.skip(iprot, field.type);
        } else {
          _result = new DeviceCommand();
          _result.read(iprot);
        }
        iprot.readFieldEnd();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public final void remoteServicesFound(Device device, List<ServiceInfo> services, String channelId) {
    try {
      outputProtocol.writeMessageBegin(new Message("remoteServicesFound", (byte) 1, ++seqId));
      Protocol oprot = outputProtocol;
      oprot.writeStructBegin();
      if (device != null) {
        oprot.writeFieldBegin(ServiceEndpointsInfo.DEVICE_DESC);
        device.write(oprot);
        oprot.writeFieldEnd();
      }
      // Encoded the same way as remoteServicesLost, but with the field descriptors from
      // ServiceEndpointsInfo.
      if (services != null) {
        oprot.writeFieldBegin(ServiceEndpointsInfo.SERVICES_DESC);
        oprot.writeListBegin(new ListHeader((byte) 12, services.size()));
        for (ServiceInfo serviceEndpointsInfo_services_element : services) {
          serviceEndpointsInfo_services_element.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if (channelId != null) {
        oprot.writeFieldBegin(ServiceEndpointsInfo.CHANNEL_ID_DESC);
        oprot.writeString(channelId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
      outputProtocol.writeMessageEnd();
      ((Transport) outputProtocol.transport).flush();
      Message msg = inputProtocol.readMessageBegin();
      if (msg.type == 3) {
        ApplicationException x = ApplicationException.read(inputProtocol);
        inputProtocol.readMessageEnd();
        throw x;
      }
      if (msg.seqId != seqId) {
        throw new ApplicationException(4, "remoteServicesFound failed: out of sequence response");
      }
      Protocol iprot = inputProtocol;
      iprot.readStructBegin();
      while (true) {
        byte type = iprot.readFieldBegin().type;
        if (type == 0) {
          iprot.readStructEnd();
          inputProtocol.readMessageEnd();
          return;
        }
        ProtocolUtil.skip(iprot, type);
        iprot.readFieldEnd();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public final void deregisterUserListener(DeviceCallback callback) {
    try {
      outputProtocol.writeMessageBegin(new Message("deregisterUserListener", (byte) 1, ++seqId));
      Protocol oprot = outputProtocol;
      oprot.writeStructBegin();
      // The callback goes out as a nested struct through DeviceCallback.write, and a null callback
      // sends no field.
      if (callback != null) {
        oprot.writeFieldBegin(DeregisterUserListenerArgs.USER_LISTENER_FIELD);
        callback.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
      outputProtocol.writeMessageEnd();
      ((Transport) outputProtocol.transport).flush();
      Message msg = inputProtocol.readMessageBegin();
      if (msg.type == 3) {
        ApplicationException x = ApplicationException.read(inputProtocol);
        inputProtocol.readMessageEnd();
        throw x;
      }
      if (msg.seqId != seqId) {
        throw new ApplicationException(4, "deregisterUserListener failed: out of sequence response");
      }
      Protocol iprot = inputProtocol;
      iprot.readStructBegin();
      while (true) {
        byte type = iprot.readFieldBegin().type;
        if (type == 0) {
          iprot.readStructEnd();
          inputProtocol.readMessageEnd();
          return;
        }
        ProtocolUtil.skip(iprot, type);
        iprot.readFieldEnd();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public final DeviceCallback getDataExporterFor(String channelId) {
    try {
      outputProtocol.writeMessageBegin(new Message("getDataExporterFor", (byte) 1, ++seqId));
      Protocol oprot = outputProtocol;
      oprot.writeStructBegin();
      // A null channelId leaves the field out.
      if (channelId != null) {
        oprot.writeFieldBegin(DeregisterDataExporterFields.NAME_FIELD);
        oprot.writeString(channelId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
      outputProtocol.writeMessageEnd();
      ((Transport) outputProtocol.transport).flush();
      Message msg = inputProtocol.readMessageBegin();
      if (msg.type == 3) {
        ApplicationException x = ApplicationException.read(inputProtocol);
        inputProtocol.readMessageEnd();
        throw x;
      }
      if (msg.seqId != seqId) {
        throw new ApplicationException(4, "getDataExporterFor failed: out of sequence response");
      }
      DeviceCallback _result = null;
      Protocol iprot = inputProtocol;
      iprot.readStructBegin();
      while (true) {
        FieldInfo field = iprot.readFieldBegin();
        if (field.type == 0) {
          iprot.readStructEnd();
          inputProtocol.readMessageEnd();
          if (_result == null) {
            throw new ApplicationException(5, "getDataExporterFor failed: unknown result");
          }
          return _result;
        }
        // Field 0 decodes through DeviceCallback.read. Any of its fields missing from the reply
        // stay null in the result.
        if (field.id != 0 || field.type != 12) {
          ProtocolUtil.skip(iprot, field.type);
        } else {
          _result = new DeviceCallback();
          _result.read(iprot);
        }
        iprot.readFieldEnd();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public final Device getFullDeviceInfo() {
    try {
      outputProtocol.writeMessageBegin(new Message("getFullDeviceInfo", (byte) 1, ++seqId));
      // No arguments, so the request body is an empty struct.
      StructCodec.writeEmpty(outputProtocol);
      outputProtocol.writeMessageEnd();
      ((Transport) outputProtocol.transport).flush();
      Message msg = inputProtocol.readMessageBegin();
      if (msg.type == 3) {
        ApplicationException x = ApplicationException.read(inputProtocol);
        inputProtocol.readMessageEnd();
        throw x;
      }
      if (msg.seqId != seqId) {
        throw new ApplicationException(4, "getFullDeviceInfo failed: out of sequence response");
      }
      Device _result = null;
      Protocol iprot = inputProtocol;
      iprot.readStructBegin();
      while (true) {
        FieldInfo field = iprot.readFieldBegin();
        if (field.type == 0) {
          iprot.readStructEnd();
          inputProtocol.readMessageEnd();
          if (_result == null) {
            throw new ApplicationException(5, "getFullDeviceInfo failed: unknown result");
          }
          return _result;
        }
        // Field 0 with type 12 decodes into a Device, and everything else is skipped.
        if (field.id != 0 || field.type != 12) {
          ProtocolUtil.skip(iprot, field.type);
        } else {
          _result = new Device();
          _result.read(iprot);
        }
        iprot.readFieldEnd();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Because T is erased, the cast performs no run-time check and the original throwable
    // propagates as it is. The RuntimeException return type only lets callers write throw
    // sneakyThrow(t).
    throw (T) thrown;
  }

  /**
   * Builds a client that reads and writes through a single protocol object, so requests and
   * replies share its transport.
   */
  public static final class ClientFactory implements ServiceClientFactory {
    @Override
    public final ServiceClient getClient(Protocol protocol) {
      return new DeviceServiceClient(protocol, protocol);
    }
  }
}
