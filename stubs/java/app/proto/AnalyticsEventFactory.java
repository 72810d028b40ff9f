// Replacement for play-services-cast's analytics event factory: starts each event from the session's ids and counts it.
package app.proto;

public class AnalyticsEventFactory {
    public EventBuilder newEventBuilder(AnalyticsSession session) {
        EventBuilder builder = new EventBuilder();
        builder.applicationId = session.applicationId;
        builder.analyticsSessionId = session.analyticsSessionId;
        builder.eventSequenceNumber = session.eventSequenceNumber++;
        builder.receiverSessionId = session.receiverSessionId;
        return builder;
    }

    public AnalyticsEvent buildEventWithReason(AnalyticsSession session, int reason) {
        return (AnalyticsEvent) newEventBuilder(session).setReason(reason).build();
    }

    public static void applyResumeState(EventBuilder builder, boolean wasSuspended) {
        builder.setResumedFromSuspension(wasSuspended);
    }
}
