/*
 * Keeps discovery listeners, each a DeviceCallback tied to a DiscoveryType filter, informed of the
 * service endpoints that match the filter. addListener and refreshTimedSearch compute the current
 * matches with getServicesForFilter and push them through notifyListeners, which caches the list
 * per filter and runs each callback via invokeCachedCallback on its connection's executor.
 * updateServices later folds registry merge results into those cached lists. Timed searches record
 * explorer ids in refreshingExplorerIds plus an ActiveSearch, and one Timer ends the window, after
 * which onSearchComplete invokes each search whose explorers have all finished. When both locks
 * are needed, the record registry lock is taken before the filterCache monitor.
 */
package app.discovery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.RejectedExecutionException;

import channels.Normalizer;
import app.device.Device;
import app.device.DeviceCallback;
import app.device.DeviceCommand;
import app.device.Discovery;
import device.RemoteService;
import app.device.ServiceEndpointData;
import app.device.ServiceInfo;
import filter.DiscoveryType;
import handler.ServiceHandlerStub;
import rpc.ProtocolException;
import rpc.Processor;
import core.BaseService;
import text.StringUtils;
import app.log.SessionRegistry;
import app.log.ThreadUtils;
import app.log.WhisperLog;

public final class EndpointDiscoveryService extends BaseService implements RemoteService
{
    /**
     * Returned by getDefaultDescription; assigned once in the static initializer.
     */
    public static ServiceInfo ENDPOINT_DESCRIPTION;
    /**
     * Length of a timed-search window in milliseconds, 60000 or one minute; each call to
     * scheduleSearchComplete restarts the window.
     */
    public static int SEARCH_TIMEOUT_MS;
    /**
     * Handed to the callback cache with every connection that registerServiceListener adds.
     */
    public static Discovery.DiscoveryClient.ClientFactory serviceAddedListener;
    /**
     * Compared with each remote device through SessionRegistry.getFamilyCode in evaluateFilter.
     */
    public Device localDevice;
    /** Guards localDevice, which the discovery manager replaces when the local device changes. */
    public final Object localDeviceLock = new Object();
    /**
     * Explorer ids whose timed search is still pending, kept without duplicates; its monitor also
     * guards activeSearches.
     */
    public ArrayList refreshingExplorerIds;
    /**
     * ActiveSearch entries still waiting; an entry leaves when onSearchComplete empties its
     * explorer ids or removeCallback drops its callback.
     */
    public ArrayList activeSearches;
    /**
     * At most one timer holds a pending task, because scheduleSearchComplete cancels the previous
     * one before creating the next.
     */
    public Timer searchTimer;
    public final RegistrarService registrar;
    public final CallbackConnectionCache callbackCache;
    /**
     * filters maps each DiscoveryType to its callbacks; otherFilters maps it to the endpoint list
     * last sent to them.
     */
    public DiscoveryFilterRegistry filterCache;

    public EndpointDiscoveryService(RegistrarService registrarservice, CallbackConnectionCache callbackconnectioncache)
    {
        refreshingExplorerIds = new ArrayList();
        activeSearches = new ArrayList();
        searchTimer = null;
        registrar = registrarservice;
        callbackCache = callbackconnectioncache;
        filterCache = new DiscoveryFilterRegistry(0);
    }

    /**
     * Cancelling the old Timer discards its pending SearchCompleteTask, so every new timed search
     * pushes the end of all pending searches out by a full SEARCH_TIMEOUT_MS. For example,
     * searches started at 0 s and 40 s are both ended by a single task at 100 s.
     */
    public static void scheduleSearchComplete(EndpointDiscoveryService endpointdiscoveryservice)
    {
        if (endpointdiscoveryservice.searchTimer != null)
        {
            endpointdiscoveryservice.searchTimer.cancel();
        }
        endpointdiscoveryservice.searchTimer = new Timer("ServiceDiscoveryTimer");
        endpointdiscoveryservice.searchTimer.schedule(endpointdiscoveryservice.new SearchCompleteTask(), SEARCH_TIMEOUT_MS);
        WhisperLog.logDebug("EndpointDiscoveryService", String.format("scheduled search complete, %d", new Object[] {
            Integer.valueOf(SEARCH_TIMEOUT_MS)
        }), null);
    }

    /**
     * Removes and returns only the first entry whose device uuid equals s, or null when none
     * matches. s must not be null, since equals is called on it. Returning right after the removal
     * keeps the cached size j from going stale.
     */
    public static ServiceEndpointData removeMatchingService(List<ServiceEndpointData> list, String s)
    {
        int j = list.size();
        for (int i = 0; i < j; i++)
        {
            if (s.equals(list.get(i).device.uuid))
            {
                return list.remove(i);
            }
        }
        return null;
    }

    /**
     * An IllegalArgumentException from the cache is logged rather than thrown, so addListener
     * still records the filter even when the connection could not be added.
     */
    public final void registerServiceListener(DeviceCallback devicecallback)
    {
        try
        {
            callbackCache.addCallbackConnection(devicecallback, serviceAddedListener, Discovery.class);
        }
        catch (IllegalArgumentException illegalargumentexception)
        {
            WhisperLog.logWarning("EndpointDiscoveryService", (new StringBuilder("Illegal add listener argument: ")).append(SessionRegistry.describeCallback(devicecallback)).append(" Reason:").append(illegalargumentexception.getMessage()).toString(), null);
        }
    }

    /**
     * Rejects null arguments. A callback already registered for an equal filter is not registered
     * again, but its searches are still restarted and it still receives the current matches.
     */
    public final void addListener(Map<String, String> map, DeviceCallback devicecallback)
    {
        if (map == null)
        {
            throw new IllegalArgumentException("filter cannot be null.");
        }
        if (devicecallback == null)
        {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        // Same lock order as refreshTimedSearch, with the registry lock first and filterCache
        // second; taking them the other way round elsewhere could deadlock.
        synchronized (registrar.discoveryManager.recordRegistry.lock)
        {
            synchronized (filterCache)
            {
                DiscoveryType discoverytype = new DiscoveryType(map);
                if (!filterCache.getCallbacks(discoverytype).contains(devicecallback))
                {
                    registerServiceListener(devicecallback);
                    filterCache.addFilter(discoverytype, devicecallback);
                }
                // Searches are started before the snapshot is taken, and the snapshot goes to
                // every callback of the filter, not only the new one.
                turnOnAnyAccountSearch(discoverytype);
                turnOnTimedSearch(discoverytype, devicecallback);
                notifyListeners(discoverytype, getServicesForFilter(discoverytype));
            }
        }
    }

    @Override
    public final Class<?>[] getRemoteInterfaces()
    {
        return new Class[] {
            Discovery.class
        };
    }

    @Override
    public final Object getBinder()
    {
        return this;
    }

    /**
     * Builds the endpoint list for a filter from the registry's cached commands of the filter's
     * service type. An empty service type yields an immutable empty list, and no device check is
     * run.
     */
    public final List<ServiceEndpointData> getServicesForFilter(DiscoveryType discoverytype)
    {
        String s = discoverytype.getServiceType();
        if (StringUtils.isEmpty(s))
        {
            return Collections.emptyList();
        }
        DiscoveryManager3 store = registrar.discoveryManager.recordRegistry;
        List<DeviceCommand> commands;
        // Only the lookup runs under the registry lock; filtering and the device check run after
        // it is released.
        synchronized (store.lock)
        {
            commands = store.cache.findServices(s);
        }
        ArrayList<ServiceEndpointData> arraylist = new ArrayList<>();
        ArrayList<Device> arraylist2 = new ArrayList<>();
        for (DeviceCommand devicecommand : commands)
        {
            Device device = devicecommand.device;
            // The first service of each returned command becomes the endpoint's description.
            ServiceInfo serviceinfo = devicecommand.services.get(0);
            // No changed routes and flag false, so evaluateFilter computes no pendingChannels
            // here.
            FilterResult filterresult = evaluateFilter(discoverytype, device, Collections.<String>emptyList(), false);
            if (FilterResult.isAccepted(filterresult))
            {
                WhisperLog.logDebug("EndpointDiscoveryService", String.format("getServicesForFilter: adding: Device: %s, Description: %s, channel: %s", new Object[] {
                    SessionRegistry.describe(device), serviceinfo, filterresult.channels
                }), null);
                arraylist.add(new ServiceEndpointData(device, serviceinfo, filterresult.channels));
                // Each device is collected once, so checkDevices sees no duplicates even when one
                // device has several matching commands.
                if (!arraylist2.contains(device))
                {
                    arraylist2.add(device);
                }
                continue;
            }
            WhisperLog.logDebug("EndpointDiscoveryService", (new StringBuilder("getServicesForFilter: did not pass filter, uuid=")).append(device.uuid).toString(), null);
        }
        // A failing connectivity check is logged, and the list is still returned.
        try
        {
            registrar.discoveryManager.checkDevices(arraylist2);
        }
        catch (Exception exception)
        {
            WhisperLog.logError("RegistrarService", "Exception in Connectivity Verifier", exception);
        }
        return arraylist;
    }

    /**
     * Delivers one invocation of kind i to a callback through its connection's executor. The
     * callback is copied, and its device is replaced by the registry's current record when one
     * exists. The original object passed in stays unchanged, and that original is what
     * removeCallback and the created ServiceUpdateCallback match against the filter.
     */
    public final void invokeCachedCallback(DeviceCallback devicecallback, DiscoveryType discoverytype, int i, List list)
    {
        DeviceCallback callbackcopy = new DeviceCallback(devicecallback);
        Device device = SessionRegistry.findDevice(callbackcopy.device.uuid);
        if (device == null)
        {
            WhisperLog.logDebug("CymeRenUtil", (new StringBuilder("Cannot refresh device ")).append(SessionRegistry.describe(callbackcopy.device)).append(" as it is not present in Registrar.").toString(), null);
        } else
        {
            callbackcopy.device = device;
        }
        CallbackConnectionCache cache = callbackCache;
        ServiceUpdateCallback updatecallback = new ServiceUpdateCallback(this, i, callbackcopy, discoverytype, list, devicecallback);
        // The connection is looked up with the copy.
        CallbackConnectionCache.CallbackConnection registry = cache.getConnection(callbackcopy);
        // 1: handed to the executor, 2: rejected by the executor, 3: no callback connection known
        int result;
        if (registry != null)
        {
            try
            {
                registry.executor.execute(cache.new ServiceDiscoveryTask(callbackcopy, updatecallback, registry));
                result = 1;
            }
            catch (RejectedExecutionException rejectedexecutionexception)
            {
                WhisperLog.logInfo("CallbackConnectionCache", (new StringBuilder("couldn't invoke callback on executor. reason: ")).append(rejectedexecutionexception.getMessage()).toString(), null);
                result = 2;
            }
        } else
        {
            WhisperLog.logInfo("CallbackConnectionCache", (new StringBuilder("No callback data found when trying to invoke callback: ")).append(SessionRegistry.describeCallback(callbackcopy)).toString(), null);
            result = 3;
        }
        // A missing connection means the callback cannot be reached, so it is dropped from the
        // filter. A rejected task is only logged, and the callback stays registered.
        if (result == 3)
        {
            removeCallback(discoverytype, devicecallback);
        } else
        if (result == 2)
        {
            WhisperLog.logWarning("EndpointDiscoveryService", (new StringBuilder("RejectedExecutionException when invokeCachedCallbackForDevice for ")).append(SessionRegistry.describeCallback(devicecallback)).toString(), null);
        }
    }

    /**
     * Marks explorer s as done, or every explorer when s is null, and fires each ActiveSearch left
     * with no pending explorers. An s not in refreshingExplorerIds is ignored, so a repeated or
     * unknown completion does nothing. For example, with A waiting on inet and cloud and B on inet
     * alone, completing inet fires B and completing cloud later fires A. An ActiveSearch created
     * with no explorers fires on the next call that gets past the first check.
     */
    public final void onSearchComplete(String s)
    {
        ArrayList arraylist = new ArrayList();
        synchronized (refreshingExplorerIds)
        {
            if (s != null && !refreshingExplorerIds.remove(s))
            {
                return;
            }
            WhisperLog.logDebug("EndpointDiscoveryService", String.format("searchComplete with %s, refreshingExplorerIds is now: %s", new Object[] {
                s, refreshingExplorerIds
            }), null);
            Iterator iterator = activeSearches.iterator();
            while (iterator.hasNext())
            {
                ActiveSearch activesearch = (ActiveSearch) iterator.next();
                if (s == null)
                {
                    activesearch.activeExplorerIds.clear();
                } else
                {
                    activesearch.activeExplorerIds.remove(s);
                }
                WhisperLog.logDebug("EndpointDiscoveryService", String.format("updated activeExplorerIds to %s for filter %s", new Object[] {
                    activesearch.activeExplorerIds, activesearch.filter
                }), null);
                if (activesearch.activeExplorerIds.isEmpty())
                {
                    arraylist.add(activesearch);
                    iterator.remove();
                }
            }
        }
        // Callbacks are invoked after the monitor is released, with operation 2 and no service
        // list.
        for (Object obj : arraylist)
        {
            ActiveSearch activesearch = (ActiveSearch) obj;
            invokeCachedCallback(activesearch.callback, activesearch.filter, 2, null);
        }
    }

    /**
     * Decides whether a device passes a filter and which of its routes match. A rejected result
     * has accepted false and null channel lists. When flag is set, pendingChannels holds the
     * matched channels that are absent from list, the routes that changed.
     */
    public final FilterResult evaluateFilter(DiscoveryType discoverytype, Device device, List<String> list, boolean flag)
    {
        // An explicit sameAccount of true rejects a device whose family code against the local
        // device is not 1337, unless the device has a cloud route. An explicit false skips the
        // account check entirely.
        if (discoverytype.sameAccount != null)
        {
            Device localdevice; synchronized (localDeviceLock) { localdevice = localDevice; }
            if (discoverytype.sameAccount.booleanValue() && !device.routes.containsKey("cloud") && 1337 != SessionRegistry.getFamilyCode(device, localdevice))
            {
                return new FilterResult();
            }
        } else
        {
            // Without an explicit value, isSameAccount decides, and a cloud route gives no
            // exemption.
            Device localdevice; synchronized (localDeviceLock) { localdevice = localDevice; }
            if (discoverytype.isSameAccount() && 1337 != SessionRegistry.getFamilyCode(device, localdevice))
            {
                return new FilterResult();
            }
        }
        List channels = discoverytype.parseChannels((String) discoverytype.attributes.get("Channels"));
        ArrayList arraylist;
        if (channels.isEmpty())
        {
            // With no requested channels every route of the device matches, and channels stays the
            // empty parsed list.
            arraylist = new ArrayList(device.routes.keySet());
        } else
        {
            arraylist = new ArrayList(channels);
            // Walks backwards so that removals do not shift the indexes still to be visited; the
            // matched list keeps the requested order.
            for (int k = arraylist.size() - 1; k >= 0; k--)
            {
                if (!device.routes.containsKey(arraylist.get(k)))
                {
                    arraylist.remove(k);
                }
            }

            // the first channel the device supports moves to the front
            if (channels.size() > 1 && !arraylist.isEmpty())
            {
                // Example: requested channels cloud and inet, with a route only for inet, give
                // matched [inet] and channels [inet, cloud]. This mutates the list that
                // parseChannels returned.
                channels.remove(arraylist.get(0));
                channels.add(0, arraylist.get(0));
            }
        }
        FilterResult filterresult = new FilterResult();
        filterresult.accepted = true;
        filterresult.channels = channels;
        filterresult.matchedChannels = arraylist;
        if (flag)
        {
            // Example: matched [inet, cloud] with changed routes [cloud] leaves pendingChannels as
            // [inet]; if every matched channel changed, the list is empty.
            ArrayList pending = new ArrayList(arraylist);
            filterresult.pendingChannels = pending;
            for (int l = pending.size() - 1; l >= 0; l--)
            {
                if (list.contains(filterresult.pendingChannels.get(l)))
                {
                    filterresult.pendingChannels.remove(l);
                }
            }

        }
        return filterresult;
    }

    /**
     * Applies registry merge results to each filter's last sent list, and notifies that filter's
     * callbacks only when the list changed. A lost service removes the device's entry, and a newly
     * found service adds one. A device whose record, routes or service changed has its entry
     * replaced, or only removed if it no longer passes the filter. Holds the filterCache monitor
     * for the whole pass.
     */
    public final void updateServices(List<DiscoveryManager3.MergeResult> list)
    {
        synchronized (filterCache)
        {
            for (DiscoveryType discoverytype : (Set<DiscoveryType>) ((ConcurrentMap) filterCache.filters).keySet())
            {
                ArrayList current = new ArrayList();
                // Works on a copy, so the cached list is replaced only through notifyListeners.
                current.addAll((List) ((ConcurrentMap) filterCache.otherFilters).get(discoverytype));
                // updated endpoints that are reported after the list without them
                ArrayList deferred = new ArrayList();
                boolean changed = false;
                for (DiscoveryManager3.MergeResult change : list)
                {
                    Map<String, ServiceInfo> removed = change.servicesLost;
                    if (removed == null)
                    {
                        removed = Collections.emptyMap();
                    }
                    if (removed.containsKey(discoverytype.getServiceType()))
                    {
                        // changed is set only when an entry was actually removed.
                        changed |= removeMatchingService(current, change.record.device.uuid) != null;
                        continue;
                    }
                    ServiceInfo serviceinfo = (ServiceInfo) change.getServicesFound().get(discoverytype.getServiceType());
                    if (serviceinfo == null)
                    {
                        // Skips records in which nothing relevant to this filter changed.
                        if (!change.deviceChanged && change.getRoutesChanged().isEmpty() && !change.getServicesChanged().containsKey(discoverytype.getServiceType()))
                        {
                            continue;
                        }
                        // The description is looked up by sid among the record's current services.
                        for (ServiceInfo description : change.record.services)
                        {
                            if (description.sid.equals(discoverytype.getServiceType()))
                            {
                                serviceinfo = description;
                                break;
                            }
                        }
                        if (serviceinfo == null)
                        {
                            continue;
                        }
                        ServiceEndpointData previous = removeMatchingService(current, change.record.device.uuid);
                        changed |= previous != null;
                        // Passing previous != null makes evaluateFilter compute pendingChannels
                        // only when an older entry existed.
                        FilterResult filterresult = evaluateFilter(discoverytype, change.record.device, change.getRoutesChanged(), previous != null);
                        if (!FilterResult.isAccepted(filterresult))
                        {
                            // If the device no longer passes the filter, its old entry stays
                            // removed, and changed reflects only that removal.
                            continue;
                        }
                        ServiceEndpointData endpoint = new ServiceEndpointData(change.record.device, serviceinfo, filterresult.channels);
                        // A replaced entry is deferred when none of its matched channels is left
                        // unchanged or when the service itself changed; otherwise it goes straight
                        // back into the list. Example: an old entry on [inet] with changed routes
                        // [inet] has no pending channels and is deferred. An old entry on [inet,
                        // cloud] with only cloud changed keeps inet pending and is re-added at
                        // once.
                        if (previous != null && (filterresult.pendingChannels.isEmpty() || change.getServicesChanged().containsKey(discoverytype.getServiceType())))
                        {
                            deferred.add(endpoint);
                        } else
                        {
                            current.add(endpoint);
                        }
                    } else
                    {
                        FilterResult filterresult = evaluateFilter(discoverytype, change.record.device, change.getRoutesChanged(), false);
                        if (!FilterResult.isAccepted(filterresult))
                        {
                            continue;
                        }
                        current.add(new ServiceEndpointData(change.record.device, serviceinfo, filterresult.channels));
                    }
                    changed = true;
                }
                if (changed)
                {
                    // With deferred entries the callbacks get two updates: first the list without
                    // them, then the list with them appended. Each such endpoint is thus seen to
                    // leave and come back.
                    if (!deferred.isEmpty())
                    {
                        ArrayList withoutDeferred = new ArrayList();
                        withoutDeferred.addAll(current);
                        notifyListeners(discoverytype, withoutDeferred);
                        current.addAll(deferred);
                    }
                    notifyListeners(discoverytype, current);
                }
            }
        }
    }

    /**
     * Caches list as the filter's latest endpoints before checking for callbacks, so
     * updateServices builds on it even when no callback is registered. Each callback then gets
     * operation 1 with the list.
     */
    public final void notifyListeners(DiscoveryType discoverytype, List<ServiceEndpointData> list)
    {
        ((ConcurrentMap) filterCache.otherFilters).put(discoverytype, list);
        List list1 = filterCache.getCallbacks(discoverytype);
        if (list1.isEmpty())
        {
            WhisperLog.logWarning("EndpointDiscoveryService", String.format("There is no callback for filter:%s", new Object[] {
                discoverytype
            }), null);
            return;
        }
        WhisperLog.logDebug("EndpointDiscoveryService", String.format("Listener count for %s is %d", new Object[] {
            discoverytype, Integer.valueOf(list1.size())
        }), null);
        for (DeviceCallback devicecallback : (List<DeviceCallback>) list1)
        {
            invokeCachedCallback(devicecallback, discoverytype, 1, list);
        }
    }

    /**
     * Restarts a timed search for a known filter and callback pair and resends fresh matches,
     * returning true. Null arguments throw. A non-timed filter or an unknown pair returns false
     * and changes nothing.
     */
    public final boolean refreshTimedSearch(Map<String, String> map, DeviceCallback devicecallback)
    {
        WhisperLog.logInfo("EndpointDiscoveryService", String.format("refresh: %s", new Object[] {
            map
        }), null);
        if (map == null)
        {
            throw new IllegalArgumentException("filter cannot be null.");
        }
        if (devicecallback == null)
        {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        DiscoveryType discoverytype = new DiscoveryType(map);
        if (!discoverytype.isTimedSearch())
        {
            WhisperLog.logDebug("EndpointDiscoveryService", "Skip refresh. Not a timed search", null);
            return false;
        }
        synchronized (registrar.discoveryManager.recordRegistry.lock)
        {
            synchronized (filterCache)
            {
                if (!filterCache.getCallbacks(discoverytype).contains(devicecallback))
                {
                    WhisperLog.logDebug("EndpointDiscoveryService", "Skip refresh. Do not know the filter/callback", null);
                    return false;
                }
                ((ConcurrentMap) filterCache.otherFilters).remove(discoverytype);
                turnOnTimedSearch(discoverytype, devicecallback);
                notifyListeners(discoverytype, getServicesForFilter(discoverytype));
                return true;
            }
        }
    }

    /**
     * Unregisters a callback from one filter and drops its connection once no filter lists it any
     * more. It then discards the callback's active searches for that filter. Those are matched by
     * filter equality and deepEquals rather than by reference, so an equal copy of the callback
     * also matches.
     */
    public final void removeCallback(DiscoveryType discoverytype, DeviceCallback devicecallback)
    {
        if (devicecallback == null)
        {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        synchronized (filterCache)
        {
            filterCache.removeFilter(discoverytype, devicecallback);
            boolean flag = false;
            for (Iterator iterator = ((ConcurrentMap) filterCache.filters).values().iterator(); iterator.hasNext();)
            {
                if (((List) iterator.next()).contains(devicecallback))
                {
                    flag = true;
                    break;
                }
            }

            if (!flag)
            {
                removeServiceListener(devicecallback);
            }
        }
        synchronized (refreshingExplorerIds)
        {
            Iterator iterator = activeSearches.iterator();
            while (iterator.hasNext())
            {
                ActiveSearch activesearch = (ActiveSearch) iterator.next();
                if (activesearch.filter.equals(discoverytype) && devicecallback.deepEquals(activesearch.callback))
                {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public final Processor createStub()
    {
        return new ServiceHandlerStub(this);
    }

    @Override
    public final ServiceInfo getDefaultDescription()
    {
        return ENDPOINT_DESCRIPTION;
    }

    /**
     * The connection is removed by the callback's service id; an IllegalArgumentException is
     * logged, not rethrown.
     */
    public final void removeServiceListener(DeviceCallback devicecallback)
    {
        try
        {
            callbackCache.removeCallbackConnection(CallbackConnectionCache.getServiceId(devicecallback));
        }
        catch (IllegalArgumentException illegalargumentexception)
        {
            WhisperLog.logWarning("EndpointDiscoveryService", (new StringBuilder("Illegal remove listener argument: ")).append(SessionRegistry.describeCallback(devicecallback)).append(" Reason:").append(illegalargumentexception.getMessage()).toString(), null);
        }
    }

    /**
     * Starts a search on a background thread when some registered filter does not require the same
     * account. A filter that names channels, none of which is an active transport, returns early,
     * because removeAll returns false exactly when it removed nothing. A filter with no channels
     * goes ahead.
     */
    public final void turnOnAnyAccountSearch(DiscoveryType discoverytype)
    {
        List<String> list = discoverytype.parseChannels((String) discoverytype.attributes.get("Channels"));
        WhisperLog.logDebug("FilterMatcher", String.format("isActiveSearchOnly gets channels: %s", new Object[] {
            list
        }), null);
        if (list != null && !list.isEmpty() && !list.removeAll(DiscoveryType.ACTIVE_TRANSPORTS))
        {
            WhisperLog.logDebug("EndpointDiscoveryService", String.format("skip passive all account search: %s", new Object[] {
                discoverytype
            }), null);
            return;
        }
        DiscoveryFilterRegistry discoveryfilterregistry = filterCache;
        boolean flag = false;
        synchronized (discoveryfilterregistry)
        {
            for (Iterator iterator = ((ConcurrentMap) discoveryfilterregistry.filters).keySet().iterator(); iterator.hasNext();)
            {
                if (!((DiscoveryType) iterator.next()).isSameAccount())
                {
                    flag = true;
                    break;
                }
            }
        }

        WhisperLog.logDebug("EndpointDiscoveryService", String.format("turnOnAnyAccountSearch, any account: %b", new Object[] {
            Boolean.valueOf(flag)
        }), null);
        if (flag)
        {
            // accountFlag is always true here, so putService receives false as its third argument.
            final boolean accountFlag = flag;
            ThreadUtils.runOnThread("EndpointDiscoveryService_acctOn", new Runnable() {

                @Override
                public final void run()
                {
                    try
                    {
                        registrar.putService(null, null, !accountFlag);
                    }
                    catch (ProtocolException protocolexception)
                    {
                        WhisperLog.logError("EndpointDiscoveryService", "Exception in making specific searches", protocolexception);
                    }
                }
            });
        }
    }

    /**
     * Starts a search on the filter's active transports and records an ActiveSearch for the
     * callback. Returns at once when the filter is neither timed nor has active transports.
     * Explorer ids are the transport names passed through Normalizer. They are added to
     * refreshingExplorerIds without duplicates before the thread starts.
     */
    public final void turnOnTimedSearch(final DiscoveryType discoverytype, final DeviceCallback devicecallback)
    {
        boolean flag = discoverytype.isTimedSearch();
        List<String> list = discoverytype.getActiveTransports();
        WhisperLog.logDebug("EndpointDiscoveryService", String.format("turn on timed search, filter: %s, isTimedSearch %b, activeTransports %s", new Object[] {
            discoverytype, Boolean.valueOf(flag), list
        }), null);
        if (!flag && list.isEmpty())
        {
            return;
        }
        List list1;
        if (list == null || list.isEmpty())
        {
            list1 = Collections.emptyList();
        } else
        {
            ArrayList arraylist = new ArrayList(list.size());
            for (String s : list)
            {
                arraylist.add(Normalizer.normalize(s));
            }

            list1 = arraylist;
        }
        final List explorerCopy = new ArrayList(list1);
        synchronized (refreshingExplorerIds)
        {
            for (Object obj : explorerCopy)
            {
                String explorerId = (String) obj;
                if (!refreshingExplorerIds.contains(explorerId))
                {
                    refreshingExplorerIds.add(explorerId);
                }
            }

        }
        // On the thread, putService runs only with a non-empty explorer list, yet the ActiveSearch
        // is always added and the timer restarted. A ProtocolException from putService skips both.
        ThreadUtils.runOnThread("EndpointDiscoveryService_tmdOn", new Runnable() {

            @Override
            public final void run()
            {
                try
                {
                    if (!explorerCopy.isEmpty())
                    {
                        WhisperLog.logDebug("EndpointDiscoveryService", String.format("turn on timed active transport searches, same account: %b, explorers: %s", new Object[] {
                            Boolean.valueOf(discoverytype.isSameAccount()), explorerCopy
                        }), null);
                        registrar.putService(null, explorerCopy, discoverytype.isSameAccount());
                    }
                    ActiveSearch activesearch = new ActiveSearch(discoverytype, devicecallback, explorerCopy);
                    synchronized (refreshingExplorerIds)
                    {
                        activeSearches.add(activesearch);
                    }
                    EndpointDiscoveryService.scheduleSearchComplete(EndpointDiscoveryService.this);
                }
                catch (ProtocolException protocolexception)
                {
                    WhisperLog.logError("EndpointDiscoveryService", "Exception in making specific searches", protocolexception);
                }
            }
        });
    }

    static 
    {
        ENDPOINT_DESCRIPTION = new ServiceInfo("amzn.endpoint", 3, (short)1);
        SEARCH_TIMEOUT_MS = 60000;
        serviceAddedListener = new Discovery.DiscoveryClient.ClientFactory();
    }

    /**
     * One callback waiting on a timed search; activeExplorerIds is its own copy of the explorer
     * ids still pending, emptied by onSearchComplete.
     */
    public static final class ActiveSearch
    {
        public ArrayList activeExplorerIds;
        public DiscoveryType filter;
        public DeviceCallback callback;

        public ActiveSearch(DiscoveryType discoverytype, DeviceCallback devicecallback, List<String> list)
        {
            ArrayList arraylist = activeExplorerIds = new ArrayList();
            filter = discoverytype;
            callback = devicecallback;
            arraylist.addAll(list);
        }
    }

    public static final class FilterResult
    {
        public List<String> channels;
        public List<String> matchedChannels;
        public List<String> pendingChannels;
        public boolean accepted = false;

        /**
         * Requires acceptance and at least one matched channel; && stops before matchedChannels,
         * which is null on a rejected result.
         */
        public static boolean isAccepted(FilterResult filterresult)
        {
            return filterresult.accepted && !filterresult.matchedChannels.isEmpty();
        }
    }

    /**
     * Runs when the search window ends. With no explorers pending it completes every active search
     * at once; otherwise it asks the discovery manager to stop searching on them. If stopping
     * fails, the error is logged, the pending ids are cleared and every active search is
     * completed.
     */
    public final class SearchCompleteTask extends TimerTask
    {
        @Override
        public final void run()
        {
            ArrayList arraylist;
            synchronized (refreshingExplorerIds)
            {
                WhisperLog.logDebug("EndpointDiscoveryService", String.format("Complete search for: %s", new Object[] {
                    refreshingExplorerIds
                }), null);
                // A snapshot lets stopSearch run without holding the monitor.
                arraylist = new ArrayList(refreshingExplorerIds);
            }
            try
            {
                if (arraylist.isEmpty())
                {
                    onSearchComplete(null);
                } else
                {
                    try
                    {
                        registrar.discoveryManager.stopSearch(arraylist);
                    }
                    catch (IllegalStateException illegalstateexception)
                    {
                        throw new ProtocolException("Fail to cancel search on explorers", illegalstateexception);
                    }
                }
            }
            catch (ProtocolException protocolexception)
            {
                WhisperLog.logError("EndpointDiscoveryService", "Exception in canceling searches", protocolexception);
                synchronized (refreshingExplorerIds)
                {
                    refreshingExplorerIds.clear();
                }
                onSearchComplete(null);
            }
        }
    }
}
