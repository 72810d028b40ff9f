// Replacement for androidx.appcompat.app.AlertController (no registry serves it here): the parts of an AlertDialog, fields under the shrunk names the app sets.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Builds the dialog's content when it is first shown: title, message, the custom view (h, or the
 * layout i inflated) and the buttons; each button calls its listener and then dismisses.
 */
public final class AlertController {
    final Context mContext;
    final AlertDialog mDialog;

    CharSequence mTitle;
    CharSequence mMessage;
    /** the custom view (mView) */
    public View h;
    /** the custom view's layout resource, used when h is null (mViewLayoutResId) */
    public int i;
    /** whether custom spacing around the view was given (mViewSpacingSpecified) */
    public boolean n;

    final CharSequence[] mButtonText = new CharSequence[3];
    final DialogInterface.OnClickListener[] mButtonListener = new DialogInterface.OnClickListener[3];
    final Button[] mButtons = new Button[3];

    AlertController(Context context, AlertDialog dialog) {
        this.mContext = context;
        this.mDialog = dialog;
    }

    void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        int index = indexOf(whichButton);
        mButtonText[index] = text;
        mButtonListener[index] = listener;
    }

    static int indexOf(int whichButton) {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                return 0;
            case DialogInterface.BUTTON_NEGATIVE:
                return 1;
            case DialogInterface.BUTTON_NEUTRAL:
                return 2;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, mContext.getResources().getDisplayMetrics());
    }

    /** Makes the content view and installs it in the dialog's window. */
    void installContent() {
        // The layout is built in code with fixed dp paddings, where AppCompat inflates its alert
        // layout with themed styles.
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        if (mTitle != null && mTitle.length() > 0) {
            TextView title = new TextView(mContext);
            title.setId(android.R.id.title);
            title.setText(mTitle);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title.setPadding(dp(24), dp(20), dp(24), dp(8));
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (mMessage != null && mMessage.length() > 0) {
            ScrollView scroll = new ScrollView(mContext);
            TextView message = new TextView(mContext);
            message.setId(android.R.id.message);
            message.setText(mMessage);
            message.setPadding(dp(24), dp(8), dp(24), dp(8));
            scroll.addView(message);
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The n flag plays no part here, so no custom spacing is applied around the view, unlike
        // AppCompat.
        View custom = h;
        if (custom == null && i != 0) {
            FrameLayout holder = new FrameLayout(mContext);
            custom = LayoutInflater.from(mContext).inflate(i, holder, false);
        }
        if (custom != null) {
            if (custom.getParent() instanceof ViewGroup) {
                ((ViewGroup) custom.getParent()).removeView(custom);
            }
            FrameLayout customPanel = new FrameLayout(mContext);
            customPanel.setId(android.R.id.custom);
            ViewGroup.LayoutParams lp = custom.getLayoutParams();
            if (lp == null) {
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            customPanel.addView(custom, lp);
            root.addView(customPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        boolean anyButton = false;
        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        int[] order = {2, 1, 0}; // neutral, negative, positive from left to right
        int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        int[] ids = {android.R.id.button1, android.R.id.button2, android.R.id.button3};
        for (int k : order) {
            if (mButtonText[k] == null) {
                continue;
            }
            anyButton = true;
            Button b = new Button(mContext);
            b.setId(ids[k]);
            b.setText(mButtonText[k]);
            final int index = k;
            final int whichButton = which[k];
            b.setOnClickListener(v -> {
                DialogInterface.OnClickListener l = mButtonListener[index];
                if (l != null) {
                    l.onClick(mDialog, whichButton);
                }
                mDialog.dismiss();
            });
            mButtons[k] = b;
            buttons.addView(b);
        }
        if (anyButton) {
            buttons.setPadding(dp(8), dp(4), dp(8), dp(4));
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mDialog.setContentView(root);
    }
}
