/*
 * Holds two untyped fields whose meaning is fixed by the constructor used, and each group of
 * methods casts them to the types it needs. With concurrent maps, it keeps a copy-on-write list of
 * device callbacks per discovery type, and drops the matching otherFilters entry when the last
 * callback goes. With lists, it collects providers for a SetFactory. With an ad controller and a
 * view, it forwards clicks, touches and status. It can also build text track candidates from track
 * parameters and a name, or remove a completion source from pending requests when a task
 * completes.
 */
package app.discovery;

import android.view.MotionEvent;
import android.view.ViewGroup;

import app.ads.AdAssets;
import app.ads.AdInteractionListener;
import app.ads.SetFactory;
import app.ads.FixedList;
import app.ads.ListBuilder;
import app.ads.Provider;
import app.ads.MediaTrackGroup;
import app.ads.NativeAdController;
import shared.ValueConsumer;
import shared.ResultValue;
import app.ads.SelectionParameters;
import app.ads.TextTrackCandidate;
import app.ads.TrackCandidateFactory;
import app.ads.TrackParameters;
import app.api.PendingRequests;
import app.device.DeviceCallback;
import filter.DiscoveryType;
import app.log.SessionRegistry;
import app.log.WhisperLog;
import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Keeps the device callbacks registered for each discovery type.
 */
final public class DiscoveryFilterRegistry implements OnCompleteListener, AdInteractionListener, TrackCandidateFactory, ValueConsumer {
  public Object filters;
  public Object otherFilters;

  /**
   * Mode 1 gives plain HashMaps, mode 4 leaves both fields null, and any other mode gives
   * ConcurrentHashMaps. The callback methods cast to ConcurrentMap, so they need that last case.
   */
  public DiscoveryFilterRegistry(int mode){
    if (mode != 1) {
      if (mode != 4) {
        this.filters = new ConcurrentHashMap<>();
        this.otherFilters = new ConcurrentHashMap<>();
        return;
      }
      return;
    }
    this.filters = new HashMap<>();
    this.otherFilters = new HashMap<>();
  }

  public DiscoveryFilterRegistry(int firstCapacity, int secondCapacity) {
    // A zero capacity yields the immutable Collections.emptyList, so addToFirst or addToSecond on
    // that side throws UnsupportedOperationException.
    this.filters = firstCapacity == 0 ? Collections.emptyList() : new ArrayList<>(firstCapacity);
    this.otherFilters = secondCapacity == 0 ? Collections.emptyList() : new ArrayList<>(secondCapacity);
  }

  public DiscoveryFilterRegistry(Object first, Object second) {
    this.filters = first;
    this.otherFilters = second;
  }

  public DiscoveryFilterRegistry(TrackParameters parameters, String name) {
    this.filters = parameters;
    this.otherFilters = name;
  }

  public List<DeviceCallback> getCallbacks(DiscoveryType t) {
    // The stored list itself is returned. It is copy-on-write, so callers can iterate it while
    // others add or remove callbacks.
    List<DeviceCallback> out = (List<DeviceCallback>) ((ConcurrentMap) this.filters).get(t);
    return out == null ? Collections.<DeviceCallback>emptyList() : out;
  }

  public void addFilter(DiscoveryType discoveryType, DeviceCallback callback) {
    WhisperLog.logInfo("DiscoveryFilterRegistry", String.format("addFilter: %s, %s", new Object[] { discoveryType, SessionRegistry.describeCallback(callback) }), null);

    // Locking the map makes the get, create and put one step against removeCallback, so two
    // callers cannot install separate lists for one type.
    synchronized ((ConcurrentMap) this.filters) {
      List<DeviceCallback> callbacks = (List<DeviceCallback>) ((ConcurrentMap) this.filters).get(discoveryType);

      if (callbacks == null) {
        WhisperLog.logDebug("DiscoveryFilterRegistry", String.format("addFilter: creating new list for %s", new Object[] { discoveryType }), null);
        callbacks = new CopyOnWriteArrayList<DeviceCallback>();
        ((ConcurrentMap) this.filters).put(discoveryType, callbacks);
      }

      // A callback already listed for this type is not added again.
      if (!callbacks.contains(callback)) {
        callbacks.add(callback);
      }

      WhisperLog.logDebug("DiscoveryFilterRegistry", String.format("addFilter: %s, adding %s, has %d", new Object[] { discoveryType, SessionRegistry.describeCallback(callback), callbacks.size() }), null);
    }
  }

  /**
   * Returns true when no list remains for the type, either because none existed or because this
   * removal emptied it and dropped the entry. Returns false while other callbacks remain.
   */
  public boolean removeCallback(DiscoveryType DiscoveryType, DeviceCallback callback) {
    synchronized ((ConcurrentMap) this.filters) {
      List<DeviceCallback> callbacks = (List<DeviceCallback>) ((ConcurrentMap) this.filters).get(DiscoveryType);
      if (callbacks == null) {
        return true;
      } else {
        callbacks.remove(callback);

        WhisperLog.logDebug("DiscoveryFilterRegistry", String.format("removeCallback: %s, removing %s, has %d", new Object[] { DiscoveryType, SessionRegistry.describeCallback(callback), callbacks.size() }), null);
        if (callbacks.isEmpty()) {
          ((ConcurrentMap) this.filters).remove(DiscoveryType);
          WhisperLog.logDebug("DiscoveryFilterRegistry", String.format("removeCallback, removed entry: %s", new Object[] { DiscoveryType }), null);
          return true;
        }

        return false;
      }
    }
  }

  public void removeFilter(DiscoveryType discoveryType, DeviceCallback callback) {
    WhisperLog.logInfo("DiscoveryFilterRegistry", String.format("removeFilter: %s, %s", new Object[] { discoveryType, SessionRegistry.describeCallback(callback) }), null);

    synchronized ((ConcurrentMap) this.filters) {
      // The type's entry in otherFilters is removed only when it has no callbacks left. The nested
      // lock on the same map is reentrant.
      if (this.removeCallback(discoveryType, callback)) {
        ((ConcurrentMap) this.otherFilters).remove(discoveryType);
      }
    }
  }

  /**
   * Returns the field itself, not a copy.
   */
  public Map getFilterMap(boolean other) {
    return (Map) (other ? this.otherFilters : this.filters);
  }

  // clicks the ad view only when one of the clickable assets is shown
  @Override
  public void performClick() {
    FixedList keys = AdAssets.CLICK_ASSET_KEYS;
    Map views = ((NativeAdController) this.filters).getAssetViews();
    if (views != null) {
      int count = keys.count;
      for (int i = 0; i < count; i++) {
        if (views.get((String) keys.get(i)) != null) {
          ((NativeAdController) this.filters).onClick((ViewGroup) this.otherFilters);
          return;
        }
      }
    }
  }

  @Override
  public void handleTouch(MotionEvent event) {
    ((NativeAdController) this.filters).onTouch(null, event);
  }

  @Override
  public List createCandidates(int index, MediaTrackGroup group, int[] support) {
    ListBuilder builder = new ListBuilder();
    for (int i = 0; i < group.length; i++) {
      String name = (String) this.otherFilters;
      SelectionParameters parameters = (SelectionParameters) this.filters;
      builder.add(new TextTrackCandidate(index, group, i, parameters, support[i], name));
    }
    return builder.build();
  }

  @Override
  public void accept(Object result) {
    ResultValue value = (ResultValue) result;
  }

  @Override
  public void onComplete(Task task) {
    PendingRequests requests = (PendingRequests) this.filters;
    TaskCompletionSource source = (TaskCompletionSource) this.otherFilters;
    synchronized (requests.lock) {
      requests.pendingSources.remove(source);
    }
  }

  /**
   * Returns this so that adds can be chained before build.
   */
  public DiscoveryFilterRegistry addToSecond(Provider entry) {
    ((List) this.otherFilters).add(entry);
    return this;
  }

  public DiscoveryFilterRegistry addToFirst(Provider entry) {
    ((List) this.filters).add(entry);
    return this;
  }

  /**
   * Hands both collected lists to SetFactory, first and second in that order.
   */
  public SetFactory build() {
    return new SetFactory((List) this.filters, (List) this.otherFilters);
  }

  @Override
  public JSONObject getStatusJson()
  {
    // Status and info JSON both come straight from the ad controller held in filters.
    return ((NativeAdController) this.filters).getStatusJson();
  }

  @Override
  public JSONObject getInfoJson()
  {
    return ((NativeAdController) this.filters).getInfoJson();
  }
}
