/*
 * Forwards any received broadcast, whatever its action, to every TimeListener registered in the
 * PlatformManager's lifecycle helper by calling onTimeChanged on each.
 */
package app.time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.WhisperLog;

import o4.LifecycleHelper;

import java.util.Set;

import listeners.TimeListener;

import platform.PlatformManager;

public final class TimeChangeReceiver extends BroadcastReceiver {
    public TimeChangeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WhisperLog.logDebug("TimeChangeListener", "onReceive Intent : " + intent.getAction(), null);
        LifecycleHelper eventManager = PlatformManager.getInstance().lifecycle;
        Set<TimeListener> set2 = (Set<TimeListener>) eventManager.listeners;
        // The set's monitor is held during iteration; a listener that throws is logged and the
        // remaining ones are still notified.
        synchronized (set2) {
            for (TimeListener listener : set2) {
                try {
                    listener.onTimeChanged();
                } catch (Exception exception) {
                    WhisperLog.logError("EventManager", "Exception when calling listener :" + (Object) listener, null);
                }
            }
            return;
        }
    }
}
