package com.google.android.material.search;

import android.view.View;

import app.remote.control.HomeFragment;

import com.obnetix.tvremoteforall.activities.HomeActivity;

/**
 * The app's merged click listener (not part of material).
 * Kind 1: "no" of HomeActivity's exit dialog: the user leaves, so the app's screens close.
 * Kind 3: the LG card of the home tab: device search through the tab's shared handler.
 */
public final class h_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public h_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // finishAffinity also closes the screens below Home in the task, not just Home itself.
            case 1:
                // The dialog belongs to the activity and goes with it.
                ((HomeActivity) target).finishAffinity();
                return;
            // Kind 3 casts to HomeFragment, so this class serves two different target types.
            case 3:
                ((HomeFragment) target).onSearchClicked(view);
                return;
            default:
                throw new IllegalArgumentException("h_2 kind " + kind);
        }
    }
}
