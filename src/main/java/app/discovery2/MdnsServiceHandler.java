/*
 * Tracks mDNS service records and turns resolved services into device records that are merged into
 * the discovery registry. handleServiceAdded parses a service name into a ServiceRecord and
 * compares it with the copy kept in recordStore. It then either returns an already stored Device
 * or sets the record's state (3 or 2), which later decides how services are exchanged.
 * onServiceResolved builds a Device from the first IPv4 address and the TXT entries, and a
 * DeviceManager ServiceInfo from the same TXT record. When both succeed, it exchanges services and
 * merges the result if it differs from the last one cached in devicesByUuid. The two methods share
 * recordStore, so a resolution finds its record only after handleServiceAdded has stored that
 * name.
 */
package app.discovery2;

import android.database.Cursor;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import platform.Component;
import app.device.AccessLevel;
import app.device.Device;
import app.device.DeviceCommand;
import app.device.Route;
import app.device.ServiceInfo;
import app.deviceutil.DeviceUtils;
import app.discovery.DeviceRegistry;
import app.discovery.Discoverer;
import app.discovery.DiscoveryManager2;
import app.discovery.Explorer;
import app.exchange.ServiceExchanger;
import app.log.SessionRegistry;
import app.log.WhisperLog;
import app.mdns.MdnsServiceEvent;
import app.mdns.MdnsServiceInfo;
import app.mdnsutil.PipelineContext;
import app.net.IpUtils;
import app.platform.HashServicesProvider;
import platform.PlatformManager;
import app.provider.AndroidHashServicesProvider;
import text.StringUtils;

public final class MdnsServiceHandler {

    /**
     * Last DeviceCommand merged for each device uuid; each resolution compares against it so that
     * an unchanged result is not merged again.
     */
    public HashMap devicesByUuid = new HashMap<>();
    /**
     * Local explorer passed to the service exchange and merge calls.
     */
    public Explorer localDevice;
    public MdnsServiceManager manager;
    /**
     * Must be a DiscoveryManager2, because the constructor and the merge step both cast it.
     */
    public Discoverer hub;
    /**
     * Device store taken from the hub; it is used to look up known devices and is passed to every
     * exchange.
     */
    public DeviceRegistry settings;
    /**
     * Records keyed by name and uuid; the lookup and the insert in handleServiceAdded lock on the
     * store itself.
     */
    public RecordStore recordStore = new RecordStore();

    public MdnsServiceHandler(Explorer localDevice, MdnsServiceManager manager,
                              Discoverer hub) {
        this.localDevice = localDevice;
        this.manager = manager;
        this.hub = hub;
        // The cast throws ClassCastException if hub is any other Discoverer.
        this.settings = ((DiscoveryManager2) hub).deviceStore;
    }

    /**
     * Returns a stored Device only for a known, resolved record whose hash and sequence are
     * unchanged and whose uuid is in the device store. Every other path stores the new record,
     * sets its state and returns null.
     */
    public final Device handleServiceAdded(final String serviceName) {
        final String logMessage = "processServiceAdded " + serviceName;
        // An unparsable name throws IllegalArgumentException instead of returning null.
        final ServiceRecord searchRecord = ServiceRecord.parse(serviceName);
        if (searchRecord == null) {
            throw new IllegalArgumentException(String.format(
                "Could not create a mdns record. Service Name: %s", serviceName
            ));
        }

        // check if we know about this record, if we do, then we know about the device
        final ServiceRecord foundRecord;
        synchronized (recordStore) {
            foundRecord = recordStore.find(searchRecord.getName(),
                searchRecord.getUuid());
        }

        if (foundRecord != null) {
            final boolean complete;
            // Reads of resolved and sequence lock the record being read, matching the lock
            // onServiceResolved takes when it sets resolved.
            synchronized (foundRecord) {
               complete = foundRecord.resolved;
            }
            final boolean isHashTheSame = foundRecord.getHash().equals(searchRecord
                    .getHash());
            final int sequence;
            synchronized (searchRecord) {
                sequence = searchRecord.sequence;
            }
            final boolean isSequenceNumberTheSame;
            synchronized (foundRecord) {
                isSequenceNumberTheSame = sequence == foundRecord.sequence;
            }

            // look the hash up in the hash services database
            final String hashKey = searchRecord.getHash();
            // Stays false when there is no platform manager, no hash provider, no matching row, or
            // the query fails; a non-empty hash column counts as a hit.
            boolean foundHashPair = false;
            PlatformManager platform = PlatformManager.getInstance();
            if (platform != null) {
                Component component = platform.hasComponent(HashServicesProvider.class) ? platform.getComponent(HashServicesProvider.class) : null;
                if (component != null) {
                    // The cast assumes the registered provider is the Android implementation,
                    // which exposes its database.
                    AndroidHashServicesProvider provider = (AndroidHashServicesProvider) component;
                    Cursor cursor = null;
                    try {
                        // Parameterized lookup of this hash in the hashservices table; only the
                        // first row is read.
                        cursor = provider.database.query("hashservices", new String[]{"hash"},
                            "hash=?", new String[]{hashKey}, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            foundHashPair = !StringUtils.isEmpty(cursor.getString(0));
                        }
                    } catch (Exception ex) {
                        WhisperLog.logError("AndroidHashServicesProvider", "Fail to query database", ex);
                    } finally {
                        // Closed in finally so the cursor is released even when the query or read
                        // throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    WhisperLog.logDebug("DiscoveryStore", "hash service provider doesn't exist", null);
                }
            }

            // State 3 makes onServiceResolved run a full exchange; any other state, such as 2,
            // tries a known-hash exchange first. onServiceResolved later sets the state to 1.
            int state = 3;
            // Example: if the record is resolved, and hash, sequence and stored uuid all match,
            // the stored device is returned and the store is left untouched. If only the sequence
            // differs, the record is replaced and the state stays 3.
            if (complete && isHashTheSame) {
                if (!isSequenceNumberTheSame) {
                    WhisperLog.logDebug("JmdnsServiceManager", logMessage + " Known record, different sequence.", null);
                }
                else {
                    Device knownDevice = settings.getDevice(searchRecord.getUuid(), false);
                    if (knownDevice != null) {
                        WhisperLog.logDebug("JmdnsServiceManager", logMessage + " Known record, in DiscoveryStore.", null);
                        return knownDevice;
                    }
                    WhisperLog.logDebug("JmdnsServiceManager", logMessage + " Known record, not in DiscoveryStore.", null);
                }

                // update the found record
                recordStore.replace(foundRecord, searchRecord);
            }
            else
            {
                WhisperLog.logDebug("JmdnsServiceManager", logMessage + " Known record, complete=" +
                    complete + " sameHash=" + isHashTheSame
                                    , null);

                // update the found record
                recordStore.replace(foundRecord, searchRecord);

                // Only an unresolved or changed-hash record can drop to state 2, and only when the
                // hash was found in the database.
                if (foundHashPair) {
                    state = 2;
                }
            }

            // The state is set on the new record, which has already replaced the found one in the
            // store.
            searchRecord.state = state;
        }
        else {
            WhisperLog.logDebug("JmdnsServiceManager", logMessage + " Unknown record.", null);
            // An unknown record always starts at state 3, forcing a full exchange; it is written
            // straight into the store's map under its key.
            searchRecord.state = 3;
            // put the record in, it will be used later
            synchronized (recordStore) { ((Map) recordStore.records).put(searchRecord.getKey(), searchRecord); }
        }
        return null;
    }

    /**
     * Both the Device and the DeviceManager description must be built from the TXT record before
     * any exchange is done. A failure in either ends in a logged error and leaves the record's
     * state unchanged.
     */
    public final void onServiceResolved(MdnsServiceEvent event) {
        final String name = event.getName();
        MdnsServiceInfo serviceInfo = event.getInfo();
        // Pairs the resolved info with the record stored under this name, which may be null; both
        // build steps below read its txtRecord.
        PipelineContext context = new PipelineContext(
            serviceInfo,
            recordStore.findByName(name)
        );

        // build the device from the first IPv4 address and the TXT record
        Device resolvedDevice = null;
        // Only the first IPv4 address is used; with none, no Device is built, and the check after
        // both build steps logs a failure.
        if (serviceInfo.getInet4Addresses() != null && context.serviceInfo.getInet4Addresses().length != 0) {
            String hostAddress = context.serviceInfo.getInet4Addresses()[0].getHostAddress();
            String ipv4 = null;
            String ipv6 = null;
            if (hostAddress != null) {
                // The host address is classified by pattern: a dotted IPv4 string fills ipv4, an
                // IPv6 form fills ipv6, and anything else leaves both null.
                if (IpUtils.IPV4_PATTERN.matcher(hostAddress).matches()) {
                    ipv4 = hostAddress;
                } else if (IpUtils.isIpv6Address(hostAddress)) {
                    ipv6 = hostAddress;
                }
            }
            Route route;
            if (StringUtils.isEmpty(ipv4) && StringUtils.isEmpty(ipv6) && StringUtils.isEmpty(null)) {
                route = null;
            } else {
                route = new Route();
                route.uri = null;
                route.ipv4 = ipv4;
                route.ipv6 = ipv6;
            }
            route.setUnsecurePort(context.serviceInfo.getPort());
            HashMap txtRecord = context.txtRecord;
            ServiceRecord contextRecord = context.record;
            // A discovery version of -1 from the TXT record stops device building; the same check
            // gates the description below.
            if (PipelineContext.getDiscoveryVersion(txtRecord) == -1) {
                WhisperLog.logError("AndroidMdnsUtil", "no discovery version found, return", null);
            } else {
                Device device = new Device();
                // The uuid comes from TXT key u and falls back to the uuid parsed from the stored
                // record's service name; if both are empty, the device is dropped.
                String uuid = (String) txtRecord.get("u");
                if (StringUtils.isEmpty(uuid)) {
                    if (contextRecord == null) {
                        WhisperLog.logError("AndroidMdnsUtil", "Unable to create UUID for Device from TXT record.", null);
                        device = null;
                    } else {
                        uuid = contextRecord.getUuid();
                        if (StringUtils.isEmpty(uuid)) {
                            WhisperLog.logError("AndroidMdnsUtil", "Unable to create UUID for Device from Avahi service name.", null);
                            device = null;
                        }
                    }
                }
                if (device != null) {
                    device.uuid = uuid;
                    // A peer advertising the local device's own uuid is rejected, so the local
                    // device is never added as a discovered one.
                    if (!StringUtils.isEmpty(device.uuid) && device.uuid.equals(SessionRegistry.getLocalDeviceUuid())) {
                        WhisperLog.logError("AndroidMdnsUtil", "Unable to populate device with the same UUID as local device", null);
                    } else {
                        String friendlyName = (String) txtRecord.get("n");
                        // The friendly name falls back to the uuid when TXT key n is empty.
                        device.friendlyName = StringUtils.isEmpty(friendlyName) ? device.uuid : friendlyName;
                        device.setDeviceType(PipelineContext.parseInt((String) txtRecord.get("t"), 0));
                        device.accountHint = (String) txtRecord.get("at");
                        device.cdsId = (String) txtRecord.get("c");
                        device.familyHint = (String) txtRecord.get("fy");
                        if (txtRecord.containsKey("pv")) {
                            device.setExtProtocolVersion(PipelineContext.parseInt((String) txtRecord.get("pv"), 0));
                        }
                        if (!StringUtils.isEmpty("inet")) {
                            // The secure port comes from TXT key sp, with -1 as the default. The
                            // route is kept only when the port is positive and differs from the
                            // unsecure port. Example: sp=4433 with port 4080 is accepted, but
                            // sp=4080 with port 4080 is rejected.
                            int securePort = PipelineContext.parseInt((String) txtRecord.get("sp"), -1);
                            if (securePort > 0 && securePort != route.unsecurePort) {
                                route.setSecurePort(securePort);
                                device.putRoute("inet", route);
                                // Additional data from TXT key ad is applied only to an accepted
                                // device.
                                DeviceUtils.applyAdditionalData(device, (String) txtRecord.get("ad"));
                                resolvedDevice = device;
                            } else {
                                WhisperLog.logError("AndroidMdnsUtil", "Unable to find secure port for Device: " + device.uuid, null);
                            }
                        } else {
                            WhisperLog.logError("AndroidMdnsUtil", "Unable to create route for Device: " + device.uuid, null);
                        }
                    }
                }
            }
        } else {
            WhisperLog.logDebug("AndroidMdnsUtil", "No ipv4 address", null);
        }

        // build the DeviceManager description from the TXT record
        HashMap txtRecord = context.txtRecord;
        ServiceRecord contextRecord = context.record;
        ServiceInfo resolvedDesc = null;
        if (PipelineContext.getDiscoveryVersion(txtRecord) == -1) {
            WhisperLog.logError("AndroidMdnsUtil", "no discovery version found, return", null);
        } else {
            ServiceInfo description = new ServiceInfo();
            // The sid comes from TXT key i, otherwise from the stored record's name; only the sid
            // amzn.dmgr is accepted below.
            String sid = (String) txtRecord.get("i");
            if (StringUtils.isEmpty(sid)) {
                if (contextRecord == null) {
                    WhisperLog.logError("AndroidMdnsUtil", "Unable to get sid for Description.", null);
                    description = null;
                } else {
                    sid = contextRecord.getName();
                    if (StringUtils.isEmpty(sid)) {
                        WhisperLog.logError("AndroidMdnsUtil", "Unable to get sid for Description", null);
                        description = null;
                    }
                }
            }
            if (description != null) {
                description.sid = sid;
                if (!"amzn.dmgr".equals(description.sid)) {
                    WhisperLog.logInfo("AndroidMdnsUtil", "Rejecting Description, expected only DeviceManager service", null);
                } else {
                    description.setAccessLevel(PipelineContext.parseInt((String) txtRecord.get("a"), 0));
                    String rejection;
                    // Any of the protected, private or hidden bits in the access level rejects the
                    // description, so only publicly accessible ones pass.
                    if ((description.accessLevel & DeviceUtils.toBitmask(new AccessLevel[]{AccessLevel.PROTECTED, AccessLevel.PRIVATE, AccessLevel.HIDDEN})) != 0) {
                        rejection = "Rejecting DeviceManager description, needs to be publicly accessible.";
                    } else {
                        description.setVersion((short) PipelineContext.parseInt((String) txtRecord.get("v"), 0));
                        // The version is checked both ways: the peer's v must be at least 2 and
                        // its minimum supported version mv at most 2. Example: v=3, mv=2 passes,
                        // while v=1 or mv=3 is rejected.
                        if (description.version < 2) {
                            rejection = "Other DeviceManager version is too low to use this version of DeviceManager";
                        } else {
                            description.setSecurity(PipelineContext.parseInt((String) txtRecord.get("s"), 0));
                            description.flags = PipelineContext.parseInt((String) txtRecord.get("f"), 0);
                            description.isSetFlags[2] = true;
                            short minVersion = description.minSupportedVersion = (short) PipelineContext.parseInt((String) txtRecord.get("mv"), 0);
                            description.isSetFlags[4] = true;
                            if (minVersion <= 2) {
                                description.friendlyName = (String) txtRecord.get("sn");
                                resolvedDesc = description;
                                rejection = null;
                            } else {
                                rejection = "Other DeviceManager requires higher version, ignoring service";
                            }
                        }
                    }
                    if (rejection != null) {
                        WhisperLog.logError("AndroidMdnsUtil", rejection, null);
                    }
                }
            }
        }

        // Both parts are required; a valid device without a valid description, or the reverse, is
        // never exchanged.
        if (resolvedDevice == null || resolvedDesc == null) {
            WhisperLog.logError("JmdnsServiceManager", "Failed to populate device or description", null);
        } else {
            // find the record and update status
            ServiceRecord record = recordStore.findByName(name);
            // Without a stored record under this name, nothing is exchanged and no state is
            // updated.
            if (record == null) {
                WhisperLog.logWarning("JmdnsServiceManager", "Cannot find the record. Service Name: " + name, null);
            } else {
                DeviceCommand discoveryRecord = null;
                // State 3 triggers a full exchange over the inet route. Other states first try a
                // lookup by the record's known hash and fall back to a full exchange when that
                // lookup returns null.
                if (record.state == 3) {
                    WhisperLog.logInfo("JmdnsServiceManager", "Device info only or hash unknown, exchange services", null);
                    discoveryRecord = ServiceExchanger.exchange(
                        resolvedDevice, hub, "inet",
                        localDevice, settings);
                } else {
                    WhisperLog.logInfo("JmdnsServiceManager", "Services found with known hash", null);
                    discoveryRecord = ServiceExchanger.exchangeKnown(resolvedDevice, record.getHash(), settings, hub, localDevice, true);
                    if (discoveryRecord == null) {
                        // Failed to do lookup in registration store, so let's do the exchange then.
                        discoveryRecord = ServiceExchanger.exchange(resolvedDevice, hub, "inet", localDevice, settings);
                    }
                }
                // Only a successful exchange marks the record resolved, under the record lock that
                // handleServiceAdded also uses when it reads.
                if (discoveryRecord != null) {
                    synchronized (record) {
                        record.resolved = true;
                    }

                    List<ServiceInfo> services = discoveryRecord.services;
                    if (services == null) {
                        WhisperLog.logError("DiscoveryStore", "Invalid input null services, can't sort", null);
                    } else {
                        // Services are sorted with the registry order before being cached, so the
                        // list comparison below sees the same order each time.
                        Collections.sort(services, DeviceRegistry.ORDER);
                    }
                    // put replaces the cached entry and returns the previous one. A merge happens
                    // for a first sighting, for a device that differs by deepEquals, or for a
                    // different service list.
                    final DeviceCommand old = (DeviceCommand) this.devicesByUuid.put(discoveryRecord.device.uuid, discoveryRecord);
                    if(old == null
                        || !old.device.deepEquals(discoveryRecord.device)
                        || !Objects.equals(old.services, discoveryRecord.services)
                      )
                    {
                        ((DiscoveryManager2) hub).recordRegistry.mergeService(localDevice, discoveryRecord);
                    }
                }
                // The record moves to state 1 whether or not the exchange produced a result.
                record.state = 1;

                localDevice.getId();
            }
        }
    }

}
