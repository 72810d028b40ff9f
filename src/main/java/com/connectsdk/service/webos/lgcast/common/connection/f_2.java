package com.connectsdk.service.webos.lgcast.common.connection;

import android.content.BroadcastReceiver;

import com.obnetix.tvremoteforall.activities.CastTvActivity;

/**
 * The app's merged runnable (not part of LG Cast). Kind 4: posted by CastTvActivity 2 s after it
 * registered its one-shot Wi-Fi receiver: the sticky Wi-Fi state has been delivered by then, so
 * the receiver is unregistered and a later Wi-Fi change opens no screen.
 */
public final class f_2 implements Runnable {
    public final Object target;
    /**
     * The one-shot receiver the activity registered; unregistering it is this runnable's only job.
     */
    public final BroadcastReceiver receiver;
    public final int kind;

    public f_2(Object target, BroadcastReceiver receiver, int kind) {
        this.target = target;
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                CastTvActivity activity = (CastTvActivity) target;
                try {
                    // By the time this runs, the receiver may already be gone with the destroyed
                    // screen, and the catch covers that case.
                    activity.unregisterReceiver(receiver);
                } catch (IllegalArgumentException alreadyGone) {
                    // Unregistered already (the screen was destroyed): nothing left to do.
                }
                return;
            }
            default:
                throw new IllegalArgumentException("f_2 kind " + kind);
        }
    }
}
