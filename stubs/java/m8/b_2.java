// Stand-in for the Mobile Ads SDK's AdError under its shortened name m8.b_2: code, message, domain; a() = the form sent over a binder.
package m8;

import android.os.Bundle;

import mobileads.AdEvent;

public class b_2 extends AdEvent {
    public b_2(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error as a Bundle (keys code, message, domain), as it crosses to a remote callback. */
    public Bundle a() {
        Bundle b = new Bundle();
        b.putInt("code", code);
        b.putString("message", message);
        b.putString("domain", domain);
        return b;
    }
}
