/*
 * Declares the remote device-service operations that DeviceServiceClient implements, each one sent
 * as a call named after the method. Only remoteServicesFound, exchangeDeviceServices and
 * remoteServicesLost declare ProtocolException. Even so, the client lets any failure, checked or
 * not, escape every method through sneakyThrow.
 */
package app.device;

import java.util.List;
import rpc.ProtocolException;

public abstract interface DeviceService2 {

  public abstract DeviceCommand getDeviceServices();

  public abstract ServiceInfo getLocalService(String exporterName);

  public abstract void remoteServicesFound(Device deviceCommand, List<ServiceInfo> serviceEndpointsInfo, String exporterName) throws ProtocolException;

  public abstract DeviceCommand exchangeDeviceServices(DeviceCommand deviceServices, String exporterName) throws ProtocolException;

  public abstract void deregisterUserListener(DeviceCallback ref);

  public abstract void remoteServicesLost(Device deviceCommand, List<ServiceInfo> serviceEndpointsInfo, String exporterName) throws ProtocolException;

  public abstract UserInfo getCurrentUserInfo(boolean includeUserInfo);

  public abstract void registerUserListener(DeviceCallback ref, boolean cancel);

  public abstract DeviceCommand getDeviceServicesBySid(String sid);

  public abstract Device getFullDeviceInfo();

  public abstract DeviceCallback getDataExporterFor(String name);
}
