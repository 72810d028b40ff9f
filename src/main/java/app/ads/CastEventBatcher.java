/*
 * Collects cast session events into SessionRecord objects and, on flush, turns one record into a
 * SessionProto with a nested MetricsMessage and hands it to the record's reporter. addEvent
 * decides which record an event joins: a mode-2 event opens a new record, and any other mode
 * reuses the open record. flush then drains that record and clears current. A second constructor
 * reuses the same untyped fields as a registry of primitive entries keyed by output prefix, which
 * addEntry fills. The constructor that ran decides what each field holds, and the casts in the
 * other path expect the other constructor's objects.
 */
package app.ads;

import app.bytes.RawPrefix;
import app.events.EventListener;
import app.proto.CastEvent;
import app.proto.ClientInfo;
import app.proto.ContentInfo;
import app.proto.ContentSource;
import app.proto.CounterEntry;
import app.proto.CounterMessage;
import app.proto.DeviceInfo;
import app.proto.DeviceInfoBuilder;
import app.proto.AbstractMessageLite;
import app.proto.MetricsMessage;
import app.proto.RequestEntry;
import app.proto.RequestMessage;
import app.proto.ServerOptions;
import app.proto.SessionEvents;
import app.proto.SessionProto;
import app.proto.SessionRecord;
import app.proto.TimestampMessage;
import app.proto.TimestampedValue;
import app.signal.CloseSignal;
import cast.reconnection.ReconnectionHandle;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CastEventBatcher {
    /**
     * Holds the ClientInfo in session mode, or the Class passed to the registry constructor.
     */
    public final Object source;
    /**
     * The SessionEvents transport in session mode, or the map from prefix to its unmodifiable
     * entry list in registry mode; addEntry refuses to run when this is null.
     */
    public Object registry;
    /**
     * The session id copied into every new SessionRecord, or the insertion-ordered list of all
     * registry entries.
     */
    public final Serializable detail;
    public Object listener;
    /**
     * The open SessionRecord, null when none is open, or the primary entry chosen by addEntry.
     */
    public Object current;

    public CastEventBatcher(final ClientInfo info, final SessionEvents transport, final String sessionId) {
        this.source = info;
        this.registry = transport;
        this.detail = sessionId;
        this.listener = new EventListener(this);
    }

    /**
     * A mode-2 event first flushes any open record, then opens a fresh SessionRecord without
     * calling setState. Any other mode joins the open record or creates one through
     * getOrCreateSession. The event's startTime is then overwritten with the record's startTime,
     * so the durations flush derives from it are measured from the session start.
     */
    public static void addEvent(final CastEventBatcher batcher, final CastEvent event) {
        if (event.mode == 2 && batcher.current != null) {
            batcher.flush();
        }
        if (event.mode == 2) {
            SessionRecord session = new SessionRecord((ClientInfo) batcher.source, (String) batcher.detail);
            batcher.current = session;
        }
        else {
            batcher.current = batcher.getOrCreateSession();
        }
        SessionRecord session = Objects.requireNonNull((SessionRecord) batcher.current, "null reference");
        event.startTime = session.startTime;
        session.events.add(event);
    }

    /**
     * Creates a record only when none is open and marks it with state 1; repeated calls return the
     * same record until flush clears current.
     */
    public final SessionRecord getOrCreateSession() {
        if (current == null) {
            SessionRecord session = new SessionRecord((ClientInfo) source, (String) detail);
            current = session;
            session.setState(1);
        }
        return (SessionRecord) current;
    }

    /**
     * Does nothing when no record is open. Otherwise it builds the SessionProto field by field,
     * runs every setter after copyOnWrite on the same builder, and sends the result.
     */
    public final void flush() {
        SessionRecord session = (SessionRecord) current;
        if (session == null) {
            return;
        }
        // Detaches the reconnection handle from its listener and from the record before
        // serializing.
        final ReconnectionHandle reportTransport = session.transport;
        if (reportTransport != null) {
            reportTransport.listener = null;
            session.transport = null;
        }
        final long startTime = session.startTime;
        final AbstractMessageLite sessionBuilder = SessionProto.newBuilder();
        sessionBuilder.copyOnWrite();
        SessionProto.setStartTime((SessionProto) sessionBuilder.instance, startTime);
        String sessionId = session.sessionId;
        if (sessionId != null) {
            sessionBuilder.copyOnWrite();
            SessionProto.setSessionId((SessionProto) sessionBuilder.instance, sessionId);
        }
        final String appId = session.appId;
        if (appId != null) {
            sessionBuilder.copyOnWrite();
            SessionProto.setAppId((SessionProto) sessionBuilder.instance, appId);
        }
        final DeviceInfoBuilder deviceBuilder = DeviceInfo.newBuilder();
        deviceBuilder.setType(SessionRecord.DEFAULT_TYPE);
        deviceBuilder.setName(session.deviceName);
        DeviceInfo deviceInfo = (DeviceInfo) deviceBuilder.build();
        sessionBuilder.copyOnWrite();
        SessionProto.setDeviceInfo((SessionProto) sessionBuilder.instance, deviceInfo);
        final ContentSource contentSource = session.contentSource;
        final AbstractMessageLite metrics = MetricsMessage.newBuilder();
        // contentSource is dereferenced unconditionally; a ContentInfo is added only for a
        // non-null content id.
        Object contentId = contentSource.getContentId();
        if (contentId != null) {
            final AbstractMessageLite contentBuilder = ContentInfo.newBuilder();
            contentBuilder.copyOnWrite();
            ContentInfo.setContentId((ContentInfo) contentBuilder.instance, (String) contentId);
            ContentInfo content = (ContentInfo) contentBuilder.build();
            metrics.copyOnWrite();
            MetricsMessage.setContent((MetricsMessage) metrics.instance, content);
        }
        String receiverId = session.receiverSessionId;
        if (receiverId != null) {
            // Whenever a receiver session id exists, a hash is written, falling back to 0 when
            // parsing fails.
            long sessionHash = 0L;
            try {
                // Removes every dash and parses at most the first 16 characters as hex; for
                // example "ab-cd" becomes "abcd", which is 43981. A 16-digit value above
                // 7fffffffffffffff keeps only its low 64 bits and comes out negative. An empty or
                // non-hex remainder throws NumberFormatException, which is caught below.
                String source = receiverId.replace("-", "");
                final String part = source.substring(0, Math.min(16, source.length()));
                BigInteger bigInt = new BigInteger(part, 16);
                sessionHash = bigInt.longValue();
            } catch (final NumberFormatException e) {
                SessionRecord.LOG.warn(e, "receiverSessionId %s is not valid for hash", receiverId);
            }
            metrics.copyOnWrite();
            MetricsMessage.setSessionHash((MetricsMessage) metrics.instance, sessionHash);
        }
        // Each of the four collections below is converted only when non-empty.
        if (! session.events.isEmpty()) {
            final List<ServerOptions> requests = new ArrayList<ServerOptions>();
            for (final CastEvent event : session.events) {
                Objects.requireNonNull(event);
                final AbstractMessageLite request = ServerOptions.newBuilder();
                request.copyOnWrite();
                ServerOptions.setMode((ServerOptions) request.instance, event.mode);
                request.copyOnWrite();
                // Because addEvent replaced startTime with the session start, this timeout is
                // endTime minus the session start, truncated to int.
                ServerOptions.setTimeout((ServerOptions) request.instance, (int) (event.endTime - event.startTime));
                if (event.retries != null) {
                    request.copyOnWrite();
                    ServerOptions.setRetries((ServerOptions) request.instance, event.retries);
                }
                if (event.enabled != null) {
                    request.copyOnWrite();
                    ServerOptions.setEnabled((ServerOptions) request.instance, event.enabled);
                }
                ServerOptions req = (ServerOptions) request.build();
                requests.add(req);
            }
            metrics.copyOnWrite();
            MetricsMessage.addAllRequests((MetricsMessage) metrics.instance, requests);
        }
        if (! session.timestamps.isEmpty()) {
            List<TimestampMessage> cacheStats = new ArrayList<TimestampMessage>();
            for (final TimestampedValue info : session.timestamps) {
                Objects.requireNonNull(info);
                final AbstractMessageLite cache = TimestampMessage.newBuilder();
                cache.copyOnWrite();
                TimestampMessage.setDuration((TimestampMessage) cache.instance, (int) (info.lastUsedAt - info.createdAt));
                int count = info.id;
                // Maps ids 1, 2 and 3 to kinds 2, 3 and 4; every other id, including 0 and
                // negatives, becomes kind 1.
                int kind = switch (count) {
                    case 1 -> 2;
                    case 2 -> 3;
                    case 3 -> 4;
                    default -> 1;
                };
                cache.copyOnWrite();
                TimestampMessage.setKind((TimestampMessage) cache.instance, kind);
                TimestampMessage cacheItem = (TimestampMessage) cache.build();
                cacheStats.add(cacheItem);
            }
            metrics.copyOnWrite();
            MetricsMessage.addAllTimestamps((MetricsMessage) metrics.instance, cacheStats);
        }
        if (! session.requests.isEmpty()) {
            List<RequestMessage> requestList = new ArrayList<RequestMessage>();
            for (final RequestEntry requestEntry : session.requests) {
                final String type = requestEntry.name;
                final AbstractMessageLite request = RequestMessage.newBuilder();
                // Known request names map to type codes 2 through 23 and any other name maps to 1;
                // a null name throws NullPointerException from the string switch.
                int priority = switch (type) {
                    case "load" -> 2;
                    case "play" -> 3;
                    case "pause" -> 4;
                    case "stop" -> 5;
                    case "seek" -> 6;
                    case "volume" -> 7;
                    case "mute" -> 8;
                    case "volume-mute" -> 9;
                    case "status" -> 10;
                    case "activeTracks" -> 11;
                    case "trackStyle" -> 12;
                    case "queueInsert" -> 13;
                    case "queueUpdate" -> 14;
                    case "queueRemove" -> 15;
                    case "queueReorder" -> 16;
                    case "queueFetchItemIds" -> 17;
                    case "queueFetchItemRange" -> 18;
                    case "queueFetchItems" -> 19;
                    case "setPlaybackRate" -> 20;
                    case "skipAd" -> 21;
                    case "launch" -> 22;
                    case "setPlaybackDevices" -> 23;
                    default -> 1;
                };
                request.copyOnWrite();
                RequestMessage.setType((RequestMessage) request.instance, priority);
                request.copyOnWrite();
                // The entry id is truncated to int. Both offsets below are measured from
                // startedAt; for example, sentAt 1500 with startedAt 1000 gives a start offset of
                // 500.
                RequestMessage.setRequestId((RequestMessage) request.instance, (int) requestEntry.id);
                request.copyOnWrite();
                RequestMessage.setStatus((RequestMessage) request.instance, requestEntry.status);
                request.copyOnWrite();
                RequestMessage.setStartOffset((RequestMessage) request.instance, (int) (requestEntry.sentAt - requestEntry.startedAt));
                request.copyOnWrite();
                RequestMessage.setEndOffset((RequestMessage) request.instance, (int) (requestEntry.receivedAt - requestEntry.startedAt));
                RequestMessage req = (RequestMessage) request.build();
                requestList.add(req);
            }
            metrics.copyOnWrite();
            MetricsMessage.addAllReports((MetricsMessage) metrics.instance, requestList);
        }
        if (! session.counters.isEmpty()) {
            List<CounterMessage> counterList = new ArrayList<CounterMessage>();
            // Only the map's values are reported, in the map's iteration order; the keys are
            // dropped.
            for (final CounterEntry entry : (Collection<CounterEntry>) session.counters.values()) {
                Objects.requireNonNull(entry);
                final AbstractMessageLite counter = CounterMessage.newBuilder();
                counter.copyOnWrite();
                CounterMessage.setMode((CounterMessage) counter.instance, entry.mode);
                counter.copyOnWrite();
                CounterMessage.setCount((CounterMessage) counter.instance, entry.count.get());
                counter.copyOnWrite();
                // firstSeen and lastSeen are sent relative to the entry's base and truncated to
                // int.
                CounterMessage.setFirstSeen((CounterMessage) counter.instance, (int) (entry.firstSeen - entry.base));
                counter.copyOnWrite();
                CounterMessage.setLastSeen((CounterMessage) counter.instance, (int) (entry.lastSeen - entry.base));
                CounterMessage counterMsg = (CounterMessage) counter.build();
                counterList.add(counterMsg);
            }
            metrics.copyOnWrite();
            MetricsMessage.addAllCounters((MetricsMessage) metrics.instance, counterList);
        }
        final MetricsMessage metricsFinal = (MetricsMessage) metrics.build();
        sessionBuilder.copyOnWrite();
        SessionProto.setMetrics((SessionProto) sessionBuilder.instance, metricsFinal);
        final SessionProto sessionFinal = (SessionProto) sessionBuilder.build();
        session.reporter.send(sessionFinal, 233);
        // Cleared only after send returns, so a throwing build or send leaves the record open for
        // another flush.
        current = null;
    }

    /**
     * Registry-mode constructor: it starts with an empty prefix map, an empty entry list and no
     * primary, since current stays null.
     */
    public CastEventBatcher(final Class<?> device) {
        this.registry = new HashMap<PrefixBytes, List<PrimitiveEntry>>();
        this.detail = new ArrayList<PrimitiveEntry>();
        this.source = device;
        this.listener = Listeners.NONE;
    }

    /**
     * Adds one ENABLED key's entry to the registry and returns this for chaining. A null registry
     * throws IllegalStateException. A non-ENABLED status or an unknown prefix type throws
     * GeneralSecurityException before any collection changes.
     */
    public final CastEventBatcher addEntry(final Object key, CloseSignal keyset, KeyInfo value, boolean isPrimary)
                                                    throws GeneralSecurityException {
        if (registry == null) {
            throw new IllegalStateException("addEntry cannot be called after build");
        }
        if (value.status() != KeyStatus.ENABLED) {
            throw new GeneralSecurityException("only ENABLED key is allowed");
        }
        OutputPrefixType prefixType = value.outputPrefixType();
        byte[] prefixBytes;
        // TINK keys and the CRUNCHY/LEGACY pair derive their prefix from the key id through
        // different PrefixIdentifiers helpers. All RAW keys share RawPrefix.EMPTY and so land in
        // one map bucket.
        switch (prefixType) {
        case TINK:
            PrefixBytes tinkId = PrefixIdentifiers.forTink(value.keyId());
            prefixBytes = tinkId.toByteArray();
            break;
        case CRUNCHY:
        case LEGACY:
            PrefixBytes legacyId = PrefixIdentifiers.forLegacy(value.keyId());
            prefixBytes = legacyId.toByteArray();
            break;
        case RAW:
            prefixBytes = RawPrefix.EMPTY;
            break;
        default:
            throw new GeneralSecurityException("unknown output prefix type");
        }
        PrefixBytes keyWrapper = PrefixBytes.of(prefixBytes);
        OutputPrefixType prefixTypeFinal = value.outputPrefixType();
        KeyStatus status = value.status();
        int keyId = value.keyId();
        String typeUrl = value.keyData().typeUrl();
        final PrimitiveEntry entry = new PrimitiveEntry(key, keyWrapper, status, prefixTypeFinal, keyId, typeUrl);
        final Map<PrefixBytes, List<PrimitiveEntry>> transactionsMap = (Map<PrefixBytes, List<PrimitiveEntry>>) registry;
        final List<PrimitiveEntry> entriesList = (List<PrimitiveEntry>) detail;
        List<PrimitiveEntry> list;
        list = new ArrayList<PrimitiveEntry>();
        list.add(entry);
        // put installs a one-element list. If a list was already stored under this prefix, it is
        // replaced by a copy of the old list plus this entry, so stored lists are never mutated
        // and keep insertion order. For example, two keys with the same prefix end up as [first,
        // second].
        List<PrimitiveEntry> existingList = transactionsMap.put(keyWrapper, Collections.unmodifiableList(list));
        if (existingList != null) {
            List<PrimitiveEntry> newList = new ArrayList<PrimitiveEntry>();
            newList.addAll(existingList);
            newList.add(entry);
            newList = Collections.unmodifiableList(newList);
            transactionsMap.put(keyWrapper, newList);
        }
        entriesList.add(entry);
        // A second primary throws IllegalStateException, but only after the entry has already been
        // added to both the map and the full list.
        if (isPrimary) {
            if (current != null) {
                throw new IllegalStateException("you cannot set two primary primitives");
            }
            current = entry;
        }
        return this;
    }
}
