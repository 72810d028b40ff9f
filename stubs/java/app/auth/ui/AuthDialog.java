// Replacement for com.facebook.internal.WebDialog under app.auth.ui.AuthDialog: a dialog that reports its result once.
package app.auth.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import sdk.SdkError;

public class AuthDialog extends Dialog {
    public static final Companion Companion = new Companion();

    private OnCompleteListener onCompleteListener;
    private boolean listenerCalled;

    public AuthDialog(Context context) {
        super(context);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
    }

    /** A cancel tells the listener the user canceled (once), then closes the dialog. */
    @Override
    public void cancel() {
        if (onCompleteListener != null && !listenerCalled) {
            listenerCalled = true;
            onCompleteListener.onResult(null, new SdkError("User canceled the dialog"));
        }
        super.cancel();
    }

    public interface OnCompleteListener {
        void onResult(Bundle values, SdkError error);
    }

    /** WebDialog's companion (holds no state here). */
    public static final class Companion {
        private Companion() {
        }
    }
}
