package com.obnetix.tvremoteforall.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Custom OnHierarchyChangeListener to adjust child view bounds
 */
public final class ChildViewAdjustListener implements ViewGroup.OnHierarchyChangeListener {
    /**
     * Turns on adjustViewBounds for every ImageView added directly to the watched group, so each
     * keeps its aspect ratio when scaled.
     */
    @Override
    public final void onChildViewAdded(View parent, View child) {
        // Only direct children trigger this callback. ImageViews nested deeper, or already present
        // when the listener is set, are not changed.
        if (child instanceof ImageView) {
            ((ImageView) child).setAdjustViewBounds(true);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        // Nothing to adjust when a child is removed
    }
}
