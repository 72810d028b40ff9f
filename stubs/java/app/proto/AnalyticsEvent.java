// Replacement for the Cast analytics event proto message: the session it belongs to and what happened.
package app.proto;

public final class AnalyticsEvent {
    public final String applicationId;
    public final long analyticsSessionId;
    public final int eventSequenceNumber;
    public final String receiverSessionId;
    public final SessionStateInfo sessionStateInfo;
    public final boolean resumedFromSuspension;
    public final boolean resumeStateSet;
    public final int reason;

    AnalyticsEvent(EventBuilder b) {
        this.applicationId = b.applicationId;
        this.analyticsSessionId = b.analyticsSessionId;
        this.eventSequenceNumber = b.eventSequenceNumber;
        this.receiverSessionId = b.receiverSessionId;
        this.sessionStateInfo = b.getSessionStateInfo();
        this.resumedFromSuspension = b.resumedFromSuspension;
        this.resumeStateSet = b.resumeStateSet;
        this.reason = b.reason;
    }
}
