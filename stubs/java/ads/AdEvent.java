// Stand-in for the Mobile Ads SDK's AdError under the renamed package ads (same as mobileads.AdEvent).
package ads;

public class AdEvent extends mobileads.AdEvent {
    public AdEvent(int code, String message, String domain) {
        super(code, message, domain);
    }
}
