// Stand-in for Firebase Cloud Messaging's RemoteMessage: a received message read from its data Bundle.
package wc;

import android.os.Bundle;

public final class v_2 {
    public final Bundle data;

    public v_2(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }

    /** The notification payload (getNotification), or null for a data-only message. */
    public a_3 o() {
        String title = value("title");
        String body = value("body");
        if (title == null && body == null) return null;
        return new a_3(title, body);
    }

    private String value(String key) {
        String v = data.getString("gcm.n." + key);
        return v != null ? v : data.getString("gcm.notification." + key);
    }

    /** RemoteMessage.Notification: a is the title, b the body. */
    public static final class a_3 {
        public final String a;
        public final String b;

        public a_3(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
