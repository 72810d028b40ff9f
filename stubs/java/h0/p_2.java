// Replacement for androidx.core NotificationCompat.Builder as the app names it (h0.p_2): builds an android.app.Notification on the given channel.
package h0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class p_2 {
    public final Context context;
    public final String channelId;
    /** The notification being built: icon, vibrate and the other plain fields are set on it directly. */
    public final Notification t = new Notification();
    /** Priority (Notification.PRIORITY_*). */
    public int j = Notification.PRIORITY_DEFAULT;
    /** Category (Notification.CATEGORY_*), or null. */
    public String n;
    /** Content intent, or null. */
    public PendingIntent g;
    private CharSequence title;
    private CharSequence text;

    public p_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        this.t.when = System.currentTimeMillis();
    }

    /** Marks the notification ongoing (the user cannot dismiss it). */
    public p_2 h() {
        t.flags |= Notification.FLAG_ONGOING_EVENT;
        return this;
    }

    /** Content title. */
    public p_2 f(CharSequence title) {
        this.title = limit(title);
        return this;
    }

    /** Content text. */
    public p_2 e(CharSequence text) {
        this.text = limit(text);
        return this;
    }

    /** Auto-cancel: the notification goes away when tapped. */
    public p_2 d(boolean autoCancel) {
        if (autoCancel) {
            t.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            t.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
        return this;
    }

    /** Sound to play. */
    public p_2 i(Uri sound) {
        t.sound = sound;
        return this;
    }

    @SuppressWarnings("deprecation")
    public Notification b() {
        // Unlike NotificationCompat, this needs API 26 and carries over only when, icon, sound,
        // vibrate and the ongoing and auto-cancel flags from t.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setWhen(t.when)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(g)
                .setPriority(j)
                .setCategory(n)
                .setOngoing((t.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setAutoCancel((t.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (t.icon != 0) {
            builder.setSmallIcon(t.icon);
        }
        if (t.sound != null) {
            builder.setSound(t.sound);
        }
        if (t.vibrate != null) {
            builder.setVibrate(t.vibrate);
        }
        return builder.build();
    }

    private static CharSequence limit(CharSequence cs) {
        return cs != null && cs.length() > 5120 ? cs.subSequence(0, 5120) : cs;
    }
}
