/*
 * Declares a contract for keeping track of services, devices, connection groups and data
 * exporters. It holds no state or logic of its own, so ordering, duplicate handling and null
 * handling are all left to implementations.
 */
package app.device;

import java.util.List;
import rpc.ProtocolException;

public abstract interface ServiceRegistry {

  public abstract List<String> listNames();

  /**
   * findServices and findDevices filter with the same Request type but return services and devices
   * respectively.
   */
  public abstract List<ServiceInfo> findServices(Request request) throws ProtocolException;

  public abstract List<DeviceCommand> getAllDevices();

  public abstract void updateService(ServiceInfo serviceEndpoint, List<String> groups) throws ProtocolException;

  public abstract void clearGroups(List<String> groups) throws ProtocolException;

  public abstract ServiceInfo replaceService(ServiceInfo newService, List<String> replaceInterfaceRefs) throws ProtocolException;

  /**
   * Unlike putService, addService takes no override flag and declares no ProtocolException.
   */
  public abstract void addService(ServiceInfo service, List<String> groups);

  public abstract ConnectionInfo getGroup(String interfaceName);

  public abstract void removeService(ServiceInfo service);

  public abstract void unregisterExporter(DeviceCallback callbackFacqade);

  public abstract List<DeviceCommand> getRemoteDevices();

  public abstract void removeDevice(String deviceId);

  /**
   * The override flag is the only difference in parameters from addService.
   */
  public abstract void putService(ServiceInfo serviceEndpoint, List<String> groups, boolean override) throws ProtocolException;

  /**
   * Returns a DeviceCallback of the kind that addDataExporter, removeDataExporter and
   * unregisterExporter accept.
   */
  public abstract DeviceCallback createDataExporter(String id, String dataExporter, int port, short deviceType, int flags);

  public abstract void addDataExporter(DeviceCallback ref);

  public abstract void addLocalService(ServiceInfo service);

  public abstract void setDevices(List<Device> devicesInfo);

  public abstract void updateDiscovery(boolean enabled, int source, List<String> groups) throws ProtocolException;

  public abstract void clear();

  public abstract ConnectionInfo findGroup(String sid);

  /**
   * Among the lookups, lookupSid and getDevice alone declare ProtocolException, while findGroup,
   * getGroup and getServicesOf declare none.
   */
  public abstract String lookupSid(String filter) throws ProtocolException;

  public abstract Device getDevice(String device) throws ProtocolException;

  public abstract List<Device> findDevices(Request request);

  public abstract List<ServiceInfo> getServicesOf(Device deviceID);

  public abstract List<ServiceInfo> getLocalServices();

  public abstract void removeDataExporter(DeviceCallback ref);
}
