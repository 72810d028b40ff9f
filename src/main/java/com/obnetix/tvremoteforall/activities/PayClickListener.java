/*
 * Implements a view click handler whose onClick body is empty.
 */
package com.obnetix.tvremoteforall.activities;

import android.view.View;

public final class PayClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {}
}
