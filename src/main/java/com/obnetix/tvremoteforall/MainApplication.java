/*
 * Creates the AppOpenManager at startup; the registrations in its constructor keep it reachable.
 */
package com.obnetix.tvremoteforall;

import s1.b_2;

public class MainApplication extends b_2 {
    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);
    }
}
