/*
 * Click listener whose onClick does nothing; AppsAdapter sets it on grid items so they accept
 * clicks with no action.
 */
package adapter;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
