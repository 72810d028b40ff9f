/*
 * Turns an incoming message whose o() is non-null into a system notification that opens
 * MainActivity. The title and text come from that object. A channel is created each time, and the
 * notification is posted only once notification permission is granted.
 */
package com.obnetix.tvremoteforall;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.obnetix.tvremoteforall.activities.MainActivity;

import h0.p_2;

import i0.a_2;

import wc.v_2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull v_2 remoteMessage) {

        // Messages for which o() is null produce nothing.
        if (remoteMessage.o() != null) {
            String cTitle = remoteMessage.o().a;
            String cText = remoteMessage.o().b;
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and clears
            // activities above it; the PendingIntent is immutable and uses request code 19.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 19, intent, PendingIntent.FLAG_IMMUTABLE);
            String chanelID = "TV Remote";
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            p_2 builder = new p_2(this, chanelID);
            builder.t.icon = R.mipmap.ic_launcher;
            builder.f(cTitle);
            builder.e(cText);
            builder.d(true);
            builder.i(notificationSound);
            builder.g = pendingIntent;
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Re-creating a channel that already exists is allowed, but its importance stays as
            // first set, so changing IMPORTANCE_DEFAULT here does not affect installs that already
            // made it.
            NotificationChannel channel = new NotificationChannel(chanelID, "TV Remote Notification", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            // Without the POST_NOTIFICATIONS grant, the notification is built but never posted.
            if (a_2.a(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // The fixed ID 0 means each new notification replaces the one shown before it.
                manager.notify(0, builder.b());
            }
        }
    }

    @Override
    public void onNewToken(@NonNull String s) {
        ji.a_2.a_3 tree = ji.a_2.a;
        tree.b("token");
        tree.a("user not logged in! token received");
    }
}
