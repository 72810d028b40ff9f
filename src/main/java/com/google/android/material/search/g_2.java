package com.google.android.material.search;

import android.view.View;

import app.remote.control.HomeFragment;

/**
 * The app's merged click listener (not part of material).
 * Kind 1: the TCL card of the home tab: device search through the tab's shared handler.
 */
public final class g_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public g_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 1 exists here, and its target must be a HomeFragment.
        switch (kind) {
            case 1:
                ((HomeFragment) target).onSearchClicked(view);
                return;
            default:
                // An unknown kind throws rather than ignoring the click.
                throw new IllegalArgumentException("g_2 kind " + kind);
        }
    }
}
