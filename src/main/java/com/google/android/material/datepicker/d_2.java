package com.google.android.material.datepicker;

import android.content.Intent;
import android.view.View;

import app.dialog.CastMediaPicker;

import com.obnetix.tvremoteforall.activities.CastTvActivity;
import com.obnetix.tvremoteforall.activities.HomeActivity;

import listeners.TvRemoteCardClickListener;

/**
 * The app's merged click listener (not part of material).
 * Kind 1: the pictures card of the cast menu: pick a picture (after the media permission) and
 * show it in ImageViewActivity.
 * Kind 2: the cast card of HomeActivity: open the cast menu with Home's feedback and ad pacing.
 */
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                // The picker asks for the media permission first, then opens the viewer.
                CastMediaPicker.pick((CastTvActivity) target, CastMediaPicker.PICTURES);
                return;
            case 2: {
                HomeActivity activity = (HomeActivity) target;
                // Shares Home's pacing helper, so the cast card gets the same feedback and
                // interstitial pacing as the other cards.
                TvRemoteCardClickListener.openWithPacing(activity, view, new Intent(activity, CastTvActivity.class));
                return;
            }
            default:
                // An unknown kind throws rather than swallowing the click.
                throw new IllegalArgumentException("d_2 kind " + kind);
        }
    }
}
