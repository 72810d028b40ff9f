/*
 * Routes lifecycle events to AppOpenManager.onResume, acting only on ON_RESUME and only when
 * onAnyCalled is false; other events do nothing.
 */
package com.obnetix.tvremoteforall;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import java.util.Map;

import s3.e_2;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppOpenManager owner;

  public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
    this.owner = owner;
  }

  @Override
  public final void a(Lifecycle.Event event, boolean onAnyCalled, e_2 logger) {
    boolean hasLogger = logger != null;
    if (onAnyCalled) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (hasLogger) {
        // Skip the call if the logger already recorded it for this event
        Map<String, Integer> calledMethods = (Map<String, Integer>) logger.w;
        // Bit 1 of the onResume entry marks a call already made: a missing entry reads 0, so the
        // first pass stores 1 and calls, and a second pass with the same logger finds 1 and
        // returns.
        Integer mask = calledMethods.get("onResume");
        int maskValue = mask != null ? mask : 0;
        boolean wasCalled = (maskValue & 1) != 0;
        calledMethods.put("onResume", maskValue | 1);
        if (wasCalled) {
          return;
        }
      }
      owner.onResume();
    }
  }
}
