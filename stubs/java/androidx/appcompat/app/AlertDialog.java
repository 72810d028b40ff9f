// Replacement for androidx.appcompat.app.AlertDialog (no registry serves it here): a Dialog with title, message, custom view and buttons.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class AlertDialog extends Dialog implements DialogInterface {
    /** the controller (mAlert), read by the app under its shrunk name */
    public final AlertController v;

    protected AlertDialog(Context context) {
        this(context, 0);
    }

    protected AlertDialog(Context context, int themeResId) {
        // A theme of 0 goes straight to the platform Dialog, unlike AppCompat, which first
        // resolves it to the context theme's alertDialogTheme attribute.
        super(context, themeResId);
        v = new AlertController(getContext(), this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null && v.mTitle == null) {
            try {
                window.requestFeature(Window.FEATURE_NO_TITLE);
            } catch (RuntimeException alreadyHasContent) {
                // the window's decor exists already: keep its title area
            }
        }
        v.installContent();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Only stored: once the content is installed, the title TextView is not updated, unlike
        // AppCompat, where a later setTitle changes the shown title.
        v.mTitle = title;
    }

    public void setMessage(CharSequence message) {
        // Only stored, so a message set after the dialog has been shown never appears, unlike
        // AppCompat, which updates the message view in place.
        v.mMessage = message;
    }

    public void setView(View view) {
        v.h = view;
        v.i = 0;
        v.n = false;
    }

    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        v.setButton(whichButton, text, listener);
    }

    public Button getButton(int whichButton) {
        // An unknown whichButton throws IllegalArgumentException through indexOf, whereas
        // AppCompat returns null.
        return v.mButtons[AlertController.indexOf(whichButton)];
    }

    public static class Builder {
        private final Context mContext;
        private final int mTheme;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private View mView;
        private int mViewLayoutResId;
        private boolean mCancelable = true;
        private final CharSequence[] mButtonText = new CharSequence[3];
        private final DialogInterface.OnClickListener[] mButtonListener = new DialogInterface.OnClickListener[3];
        private DialogInterface.OnCancelListener mOnCancelListener;
        private DialogInterface.OnDismissListener mOnDismissListener;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            this.mContext = context;
            this.mTheme = themeResId;
        }

        public Context getContext() {
            return mContext;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            mTitle = mContext.getText(titleId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            mMessage = mContext.getText(messageId);
            return this;
        }

        public Builder setView(View view) {
            mView = view;
            mViewLayoutResId = 0;
            return this;
        }

        public Builder setView(int layoutResId) {
            mView = null;
            mViewLayoutResId = layoutResId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mButtonText[0] = text;
            mButtonListener[0] = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mButtonText[1] = text;
            mButtonListener[1] = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getText(textId), listener);
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mButtonText[2] = text;
            mButtonListener[2] = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            mOnCancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(mContext, mTheme);
            AlertController c = dialog.v;
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            c.mMessage = mMessage;
            c.h = mView;
            c.i = mViewLayoutResId;
            int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
            for (int k = 0; k < 3; k++) {
                if (mButtonText[k] != null) {
                    c.setButton(which[k], mButtonText[k], mButtonListener[k]);
                }
            }
            dialog.setCancelable(mCancelable);
            if (mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(mOnCancelListener);
            dialog.setOnDismissListener(mOnDismissListener);
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
