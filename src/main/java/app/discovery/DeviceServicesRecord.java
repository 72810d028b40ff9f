/*
 * Tracks one discovered device as seen by several explorers. It holds a copy of the device with
 * its routes removed, its services keyed by sid, an enabled flag for each explorer id, the routes
 * each explorer reported, and a priority list of explorer ids. Explorer reports come in through
 * updateService, which enables the explorer, merges the reported fields into the shared device
 * copy and stores inet routes under that explorer. disableService and disableStaleServices switch
 * explorers off. Readers such as buildInfo, getVisibleServices and getInfoForFilter then choose
 * routes and services from the enabled explorers, preferring ids by priority order.
 */
package app.discovery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import app.core.ExplorerRegistry;
import app.device.Capabilities;
import app.device.Device;
import app.device.ExtendedInfo;
import app.device.Route;
import app.device.RouteFlags;
import app.device.ServiceInfo;
import app.log.SessionRegistry;
import app.log.WhisperLog;
import text.StringUtils;
import app.deviceutil.DeviceUtils;

public final class DeviceServicesRecord
{
  /**
   * Outcome of updateDevice. infoChanged is set when any copied field or route changed. wasNewInfo
   * is set whenever an inet report was stored under the explorer's own route info, even if nothing
   * in it changed.
   */
  public static final class UpdateResult
  {
    public boolean infoChanged;
    public boolean wasNewInfo;

    public UpdateResult(boolean wc, boolean nd)
    {
      this.infoChanged = wc;
      this.wasNewInfo = nd;
    }
  }

  /**
   * Maps explorer id to its enabled flag. Only Boolean.TRUE or Boolean.FALSE is ever stored, so
   * the unboxing reads in this class never meet a null value.
   */
  public final HashMap<String, Boolean> enabledStates;
  /**
   * Services keyed by their sid. addService replaces an entry only when the new one is not
   * deepEquals to it.
   */
  public final HashMap<String, ServiceInfo> services;
  /**
   * Stays null when the constructor gets no device. updateDevice writes reported names, hints,
   * type, extended info and non-inet routes into it.
   */
  public Device deviceInfo;
  /**
   * Explorer ids in preference order; findPriorityName returns the first match. updateService can
   * move a newly enabled explorer to the front.
   */
  public LinkedList<String> priorityOrder;
  /**
   * Per explorer id, a Device holding the routes that explorer reported. getOrCreateInfo creates
   * entries lazily, including when readers call it.
   */
  public HashMap<String, Device> routeInfos;

  /**
   * A null first route is compared as a fresh empty Route, so two nulls match without calling
   * DeviceUtils. Otherwise the result is what applyRoute returns for a Route built from rt1 and
   * for rt2.
   */
  public static boolean isSameEndpoint(Route rt1, Route rt2) {
    if (rt1 == null) {
      return rt2 == null || DeviceUtils.applyRoute(new Route(), rt2);
    }

    return DeviceUtils.applyRoute(new Route(rt1), rt2);
  }

  public DeviceServicesRecord(Device device, ServiceInfo serviceInfo)
  {
    if (device != null) {
      deviceInfo = new Device(device);
      // Routes start empty on the copy. buildInfo later puts the chosen inet route back from
      // routeInfos.
      deviceInfo.routes = null;
    }

    services = new HashMap<String, ServiceInfo>();
    if (serviceInfo != null) {
      this.services.put(serviceInfo.sid, serviceInfo);
    }

    enabledStates = new HashMap<>();
    routeInfos = new HashMap<>();
    priorityOrder = new LinkedList<>();

    // preferred explorers, highest priority first
    synchronized(this) {
      priorityOrder.clear();
      // Two addFirst calls leave the list as [mdns, tclocal].
      priorityOrder.addFirst("tclocal");
      priorityOrder.addFirst("mdns");
    }
  }

  public synchronized List<ServiceInfo> getServiceList()
  {
    ArrayList<ServiceInfo> list = new ArrayList<ServiceInfo>();
    list.addAll(this.services.values());
    return list;
  }

  /**
   * A local device counts as active even with no enabled explorer. Otherwise any explorer flagged
   * true makes the device active.
   */
  public synchronized boolean hasActiveService()
  {
    boolean out = SessionRegistry.isLocalDevice(this.deviceInfo);
    if (!out) {
      for (String k : this.enabledStates.keySet()) {
        if (this.enabledStates.get(k)) {
          return true;
        }
      }
    }
    return out;
  }

  public synchronized List<ServiceInfo> getVisibleServices()
  {
    ArrayList<ServiceInfo> out = new ArrayList<ServiceInfo>();
    if (hasActiveService()) {
      // For the local device, services are left out if their sid is empty, their id is internal,
      // or their HIDDEN or PRIVATE flag bit is set. A remote device's services are all returned.
      if (SessionRegistry.isLocalDevice(this.deviceInfo)) {
        for (ServiceInfo el : this.services.values()) {
          if (el != null
            && !StringUtils.isEmpty(el.sid)
            && !SessionRegistry.isInternalService(el.sid)
            && (el.flags & DeviceUtils.toBitmask(new RouteFlags[] { RouteFlags.HIDDEN, RouteFlags.PRIVATE})) == 0) {
            out.add(el);
          }
        }
      }
      else {
        out.addAll(this.services.values());
      }
    }
    return out;
  }

  /**
   * An unknown id gets an empty Device stored, so later walks over routeInfos include that id.
   */
  public synchronized Device getOrCreateInfo(String id)
  {
    Device info = this.routeInfos.get(id);
    if (info == null)
    {
      info = new Device();
      this.routeInfos.put(id, info);
    }
    return info;
  }

  public Route getInetEndpoint(Device info)
  {
    if (info == null)
    {
      return null;
    }

    // Returns null when there are no routes, or when no route sits under the inet key.
    if (info.routes == null || info.routes.size() == 0) {
      return null;
    }

    return info.routes.get("inet");
  }

  /**
   * The order comes from priorityOrder, not from names, so a name missing from priorityOrder is
   * never returned.
   */
  public synchronized String findPriorityName(Set<String> names)
  {
    for (String n : this.priorityOrder) {
      if (names.contains(n)) {
        return n;
      }
    }

    return null;
  }

  public Set<String> getEnabledNames()
  {
    HashSet<String> out = new HashSet<>(this.enabledStates.keySet().size());
    for (String el : this.enabledStates.keySet()) {
      if (this.enabledStates.get(el)) {
        out.add(el);
      }
    }
    return out;
  }

  /**
   * Example: with tclocal enabled and order [mdns, tclocal], tclocal is picked. With nothing
   * enabled, it falls back to the first prioritized id ever flagged, even a disabled one. That
   * id's inet route, possibly null, goes to putRoute.
   */
  public synchronized Device buildInfo()
  {
    Device out = new Device(this.deviceInfo);

    String name = findPriorityName(getEnabledNames());
    if (name == null) {
      name = findPriorityName(this.enabledStates.keySet());
    }

    if (name != null) {
      Route ep = getInetEndpoint(getOrCreateInfo(name));
      out.putRoute("inet", ep);
    }

    return out;
  }

  public synchronized Device getFilteredInfo()
  {
    Device out = buildInfo();
    if (!hasActiveService()) {
      return out;
    }

    // Removes the route kinds that enabled explorers provide, which is the reverse of
    // filterRoutes; an inactive device keeps all its routes.
    for (String k : getRouteNames()) {
      out.routes.remove(k);
    }

    return out;
  }

  /**
   * With truncate and an active device, only the routes of enabled explorers are kept. With
   * truncate and an inactive device, the result is null. Without truncate, the built info is
   * returned untouched.
   */
  public synchronized Device getInfoForFilter(boolean truncate)
  {
    Device out = buildInfo();
    if (hasActiveService() && truncate) {
      this.filterRoutes(out);
      return out;
    }

    return !truncate ? out : null;
  }

  // keeps only the routes reported by enabled explorers
  public Device filterRoutes(Device info)
  {
    // An info with no routes is returned as it is, after a debug note.
    if (info.getRoutesSize() == 0)
    {
      WhisperLog.logDebug(
        "DeviceServicesRecord",
        SessionRegistry.describe(this.deviceInfo) + " is enabled but it does not have any routes.",
        null);
      return info;
    }

    Map<String, Route> map = info.routes;
    Set<String> routeNames = getRouteNames();

    // Removal goes through the iterator, so the map can shrink while it is being walked.
    Iterator iterator = map.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, Route> entry= (Map.Entry<String, Route>) iterator.next();
      Object key = entry.getKey();
      if (!routeNames.contains(key)) {
        iterator.remove();
      }
    }

    return info;
  }

  /**
   * Route kinds are explorer names. Each enabled id maps through the registry to its explorer's
   * getName, so an enabled id whose explorer is named inet contributes inet.
   */
  public Set<String> getRouteNames() {
    Set<String> names = new HashSet<>();
    for (String service : this.enabledStates.keySet()) {
      if (this.enabledStates.get(service)) {
        List<String> types = getServiceTypes(service);
        for (String type : types) {
          names.add(type);
        }
      }
    }
    return names;
  }

  /**
   * An unregistered id yields an empty list, so it adds no route kinds and never counts as an inet
   * explorer.
   */
  public List<String> getServiceTypes(String name) {
    Explorer e = ExplorerRegistry.getInstance().explorers.get(name);
    if (e == null) {
      return Collections.emptyList();
    }
    List<String> out = new ArrayList<String>();
    out.add(e.getName());
    return out;
  }

  /**
   * Keys taken from routeInfos are explorer ids, not route kinds, so an explorer holding several
   * routes keeps only the one iterated last. Routes on deviceInfo are put afterwards and win on a
   * shared key.
   */
  public Device getMergedInfo()
  {
    Device info = new Device(this.deviceInfo);

    HashMap<String, Route> routes = new HashMap<String, Route>();

    for (Map.Entry<String, Device> entry : this.routeInfos.entrySet()) {
      Map<String, Route> infoMap = entry.getValue().routes;
      if (infoMap != null)
      {
        for (Map.Entry<String, Route> e2 : infoMap.entrySet()) {
          routes.put(entry.getKey(), e2.getValue());
        }
      }

    }

    if (this.deviceInfo.routes != null) {
      for (Map.Entry<String, Route> entry : this.deviceInfo.routes.entrySet()) {
        routes.put(entry.getKey(), entry.getValue());
      }
    }

    info.routes = routes;

    return info;
  }

  /**
   * Returns true only when the id goes from absent or false to true. An already enabled id changes
   * nothing and logs nothing.
   */
  public boolean enableService(String service)
  {
    boolean changed = false;
    Boolean states = Boolean.TRUE;
    synchronized(this) {

      Boolean enabled = this.enabledStates.containsKey(service) ? this.enabledStates.get(service) : Boolean.FALSE;
      if (!enabled)
      {
        changed = true;
        // The inet set is captured before the flag is set, so the size comparison below shows
        // whether this id added a new inet explorer.
        SortedSet prevInet = this.getInetServiceNames();
        this.enabledStates.put(service, states);

        try {
          List<String> newServices = this.getServiceTypes(service);
          if (newServices.contains("inet"))
          {
            this.logInetDiscovery(service);
          }
          SortedSet newInet = this.getInetServiceNames();
          if (prevInet.size() != newInet.size()) {
            this.logExplorers(newInet);
          }
        } catch (Exception ex) {
          WhisperLog.logDebug("DeviceServicesRecord", "Caught error when generating ", ex);
        }

      }
      return changed;
    }
  }

  /**
   * The set is sorted so logExplorers builds its key in a stable name order.
   */
  public SortedSet getInetServiceNames()
  {
    Set<String> names = getEnabledNames();
    TreeSet<String> inetNames = new TreeSet<String>();

    for (String service : names) {
      List<String> types = getServiceTypes(service);
      if (types.contains("inet")) {
        inetNames.add(service);
      }
    }

    return inetNames;
  }

  public void logInetDiscovery(String service)
  {
    // For example, service mdns gives the counter key INET_DISCOVERY_mdns.
    String key = String.format("%s%s", new Object[] { "INET_DISCOVERY_", service });
    WhisperLog.recordTimer(null, key, WhisperLog.WhisperLogger.TimerEvent.COUNTER, 1.0D);
  }

  /**
   * The key is INET_EXPLORERS_, then each name followed by an underscore, then group ids joined by
   * dots. An empty set gives INET_EXPLORERS_NONENONE.
   */
  public void logExplorers(SortedSet<String> names)
  {
    StringBuilder currentExplorers = new StringBuilder();
    if (names.size() == 0) {
      currentExplorers.append("NONE");
    } else {
      for (String s : names) {
        currentExplorers.append(s).append("_");
      }
    }

    StringBuilder equalityGroups = new StringBuilder();
    if (names.size() == 0) {
      equalityGroups.append("NONE");
    } else {
      Route[] endpoints = new Route[names.size()];
      int pos = 0;
      for (String service : names) {
        endpoints[pos] = getInetEndpoint(this.getOrCreateInfo(service));
        pos++;
      }

      int size = names.size();
      int[] groupIds = new int[size];

      // Each index starts as its own group, then takes the first earlier j for which
      // isSameEndpoint returns false. Example: endpoints a, b and c, where only the pair a and b
      // compares false, give groups 0.0.2, so names x, y and z log INET_EXPLORERS_x_y_z_0.0.2.
      for (int i = 0; i < size; i++) {
        groupIds[i] = i;
        boolean skip = false;
        for (int j = 0; j < i && !skip; j++) {
          if (!isSameEndpoint(endpoints[i], endpoints[j])) {
            groupIds[i] = j;
            skip = true;
          }
        }
        if (i != 0) {
          equalityGroups.append(".");
        }
        equalityGroups.append(groupIds[i]);
      }
    }

    String key = String.format("%s%s%s", "INET_EXPLORERS_", currentExplorers, equalityGroups);
    WhisperLog.recordTimer(null, key, WhisperLog.WhisperLogger.TimerEvent.COUNTER, 1.0);
  }

  /**
   * Only an enabled id is switched off, and its stored routes then drive disableStaleServices.
   * Returns whether the flag changed.
   */
  public synchronized boolean disableService(Explorer explorer)
  {
    String id = explorer.getId();
    if (this.enabledStates.containsKey(id) && this.enabledStates.get(id).booleanValue())
    {
      this.enabledStates.put(id, Boolean.FALSE);

      if (this.routeInfos.containsKey(id)) {
        this.disableStaleServices(this.routeInfos.get(id));
      }

      return true;
    }

    return false;
  }

  /**
   * The parameter shadows the field. The early return tests the field, while endpoints are
   * compared against the parameter's inet route. Every explorer in routeInfos whose inet route
   * isSameEndpoint reports false against it is set to false.
   */
  public synchronized void disableStaleServices(Device deviceInfo)
  {
    if (this.deviceInfo == null) {
      return;
    }

    Route inet = getInetEndpoint(deviceInfo);
    for (Map.Entry<String, Device> entry : this.routeInfos.entrySet()) {
      String service = entry.getKey();
      Device service_device = entry.getValue();
      if (!isSameEndpoint(inet, getInetEndpoint(service_device))) {
        this.enabledStates.put(service, Boolean.FALSE);
      }
    }
  }

  /**
   * Returns true when the sid is new or its stored entry was replaced.
   */
  public synchronized boolean addService(ServiceInfo serviceInfo)
  {
    String name = serviceInfo.sid;
    if (this.services.containsKey(name)) {
      ServiceInfo current = this.services.get(name);
      if (!current.deepEquals(serviceInfo)) {
        this.services.put(name, serviceInfo);
        return true;
      }

      return false;
    }

    this.services.put(name, serviceInfo);
    return true;
  }

  /**
   * enableService runs first, so the priority move below happens only for an explorer this call
   * enabled. The explorer moves to the front only if it is already in priorityOrder, and tclocal
   * is never moved. The nested lock on this is reentrant. Returns true if the explorer was newly
   * enabled or any info changed.
   */
  public boolean updateService(Explorer explorer, Device info)
  {
    synchronized (this) {
      boolean wasEnabled = this.enableService(explorer.getId());

      UpdateResult result = updateDevice(explorer, deviceInfo, info, this);

      if (wasEnabled && result.wasNewInfo && !"tclocal".equals(explorer.getId())) {
        String service = explorer.getId();
        synchronized (this) {
          if (this.priorityOrder.remove(service)) {
            priorityOrder.addFirst(service);
          }
        }
      }

      return (wasEnabled || result.infoChanged);
    }
  }

  /**
   * Each field is copied only when it differs, and every difference sets infoChanged. If either
   * device is missing, the result reports no change.
   */
  public static UpdateResult updateDevice(Explorer explorer, Device oldInfo, Device newInfo, DeviceServicesRecord record) {
    if ((newInfo == null) || (oldInfo == null)) {
      // Device has no information for updating.
      return new UpdateResult(false, false);
    }

    boolean infoChanged = false;

    if (!StringUtils.areEqual(oldInfo.friendlyName, newInfo.friendlyName)) {
      oldInfo.friendlyName = newInfo.friendlyName;
      infoChanged = true;
    }

    if (!StringUtils.areEqual(oldInfo.accountHint, newInfo.accountHint)) {
      oldInfo.accountHint = newInfo.accountHint;
      infoChanged = true;
    }

    if (!StringUtils.areEqual(oldInfo.familyHint, newInfo.familyHint)) {
      oldInfo.familyHint = newInfo.familyHint;
      infoChanged = true;
    }

    if (oldInfo.deviceType != newInfo.deviceType) {
      oldInfo.setDeviceType(newInfo.deviceType);
      infoChanged = true;
    }

    infoChanged |= updateDeviceExtendedInfo(oldInfo, newInfo);

    boolean wasNewInfo = false;
    String explorerName = explorer.getName();
    // Inet reports go to the explorer's own entry in routeInfos, created if missing, and mark
    // wasNewInfo. Other reports, or calls without a record, apply routes to oldInfo itself.
    if (record != null && "inet".equals(explorerName)) {
      infoChanged |= DeviceUtils.applyDeviceRoute(record.getOrCreateInfo(explorer.getId()), newInfo, explorerName);
      wasNewInfo = true;
    } else {
      infoChanged |= DeviceUtils.applyDeviceRoute(oldInfo, newInfo, explorerName);
    }

    return new UpdateResult(infoChanged, wasNewInfo);
  }

  /**
   * Merges `newInfo`'s ExInfo member into `oldInfo`; if `oldInfo` has none, it takes `newInfo`'s.
   * @return `true` if contents of `oldInfo` changed, `false` if not.
   */
  private static boolean updateDeviceExtendedInfo(Device oldInfo, Device newInfo) {

    boolean infoChanged = false;

    ExtendedInfo newExInfo = newInfo.exInfo;
    if (newExInfo == null) {
      WhisperLog.logDebug("WPDeviceUtil", "updateDeviceExtendedInfo: new ExInfo is null, keeping old.", null);
      return false;
    }

    ExtendedInfo oldExInfo = oldInfo.exInfo;
    // The new ExtendedInfo object is adopted as it is, so both devices then refer to the same
    // instance.
    if (oldExInfo == null) {
      WhisperLog.logDebug("WPDeviceUtil", "updateDeviceExtendedInfo: old ExInfo is null, replacing with new.", null);
      oldInfo.exInfo = newInfo.exInfo;
      return true;
    }

    if (!StringUtils.areEqual(oldExInfo.deviceClassMajor, newExInfo.deviceClassMajor)) {
      oldExInfo.deviceClassMajor = newExInfo.deviceClassMajor;
      infoChanged = true;
    }

    if (!StringUtils.areEqual(oldExInfo.deviceClassMinor, newExInfo.deviceClassMinor)) {
      oldExInfo.deviceClassMinor = newExInfo.deviceClassMinor;
      infoChanged = true;
    }

    if (!StringUtils.areEqual(oldExInfo.manufacturer, newExInfo.manufacturer)) {
      oldExInfo.manufacturer = newExInfo.manufacturer;
      infoChanged = true;
    }

    if (!StringUtils.areEqual(oldExInfo.model, newExInfo.model)) {
      oldExInfo.model = newExInfo.model;
      infoChanged = true;
    }

    if (!StringUtils.areEqual(oldExInfo.osMajor, newExInfo.osMajor)) {
      oldExInfo.osMajor = newExInfo.osMajor;
      infoChanged = true;
    }

    if (!StringUtils.areEqual(oldExInfo.osMinor, newExInfo.osMinor)) {
      oldExInfo.osMinor = newExInfo.osMinor;
      infoChanged = true;
    }

    Capabilities newCapabilities = newExInfo.capabilities;
    Map<String, String> newDict = newCapabilities != null ? newCapabilities.attributes : null;
    // Capabilities merge per key. Keys found only in the old map survive, and new values overwrite
    // differing old ones; for example, old {a=1,b=2} with new {b=3} becomes {a=1,b=3}.
    if (newDict == null || newDict.isEmpty()) {
      WhisperLog.logDebug("WPDeviceUtil", "updateDeviceExtendedInfoCapabilities: new dictionary is empty, keeping old.", null);
    } else {

      Capabilities oldCapabilities = oldExInfo.capabilities;
      Map<String, String> oldDict = oldCapabilities != null ? oldCapabilities.attributes : null;
      // A missing or empty old map is replaced by the whole new Capabilities object.
      if (oldDict == null || oldDict.isEmpty()) {
        WhisperLog.logDebug("WPDeviceUtil", "updateDeviceExtendedInfoCapabilities: old dictionary is empty, replacing with new.", null);
        oldExInfo.capabilities = newCapabilities;
        infoChanged = true;
      } else {
        for (String key : newDict.keySet()) {
          String newValue = newDict.get(key);
          String oldValue = oldDict.get(key);
          if (!StringUtils.areEqual(oldValue, newValue)) {
            if (oldCapabilities.attributes == null) {
              oldCapabilities.attributes = new HashMap<String, String>();
            }
            oldCapabilities.attributes.put(key, newValue);
            WhisperLog.logDebug("WPDeviceUtil", "updateDeviceExtendedInfoCapabilities: updating value for key=" + key + " from=" + oldValue + " to=" + newValue, null);
            infoChanged = true;
          }
        }
      }
    }

    return infoChanged;
  }
}
