// Stand-in for the Mobile Ads SDK's LoadAdError under its shortened name (a = code, b = message, c = domain).
package m8;

import mobileads.AdEvent;

public class k_2 extends AdEvent {
    public final int a;
    public final String b;
    public final String c;

    public k_2(int code, String message, String domain) {
        super(code, message, domain);
        this.a = code;
        this.b = message;
        this.c = domain;
    }

    public static k_2 noFill() {
        AdEvent e = AdEvent.noFill();
        return new k_2(e.code, e.message, e.domain);
    }
}
