/*
 * Gives an unfocused view focus on touch and always returns false, so the touch is not consumed
 * and the view still handles it normally.
 */
package app.auth.ui;

import android.view.MotionEvent;
import android.view.View;

public final class FocusOnTouchListener implements android.view.View.OnTouchListener {
    public static final FocusOnTouchListener instance = new FocusOnTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        AuthDialog.Companion handler = AuthDialog.Companion;
        if (!view.hasFocus()) {
            view.requestFocus();
            return false;
        }
        return false;
    }
}
