// Replacement for the builder of the Cast analytics event proto message.
package app.proto;

public final class EventBuilder {
    String applicationId;
    long analyticsSessionId;
    int eventSequenceNumber;
    String receiverSessionId;
    boolean resumedFromSuspension;
    boolean resumeStateSet;
    int reason;
    private SessionStateInfo sessionStateInfo = SessionStateInfo.DEFAULT;

    public SessionStateInfo getSessionStateInfo() {
        return sessionStateInfo;
    }

    public EventBuilder setSessionStateInfo(SessionStateInfo info) {
        this.sessionStateInfo = info;
        return this;
    }

    public EventBuilder setReason(int reason) {
        this.reason = reason;
        return this;
    }

    public EventBuilder setResumedFromSuspension(boolean resumed) {
        this.resumedFromSuspension = resumed;
        this.resumeStateSet = true;
        return this;
    }

    public Object build() {
        return new AnalyticsEvent(this);
    }
}
