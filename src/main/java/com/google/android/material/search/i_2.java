package com.google.android.material.search;

import android.content.Intent;
import android.view.View;

import app.remote.control.ControlFragment;

import com.obnetix.tvremoteforall.activities.HomeActivity;

/**
 * The app's merged click listener (not part of material).
 * Kind 1: the Amazon tile of HomeActivity: device search through the screen's shared handler.
 * Kind 3: the back arrow of the control tab: back to HomeActivity, as the remote tab's back does.
 */
public final class i_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public i_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                ((HomeActivity) target).btnClick(view);
                return;
            // The target here is a fragment, and requireContext and requireActivity throw if it is
            // detached.
            case 3: {
                ControlFragment fragment = (ControlFragment) target;
                // Home is started before the host finishes, so the user lands on Home instead of
                // leaving the app.
                fragment.startActivity(new Intent(fragment.requireContext(), HomeActivity.class));
                fragment.requireActivity().finish();
                return;
            }
            default:
                throw new IllegalArgumentException("i_2 kind " + kind);
        }
    }
}
