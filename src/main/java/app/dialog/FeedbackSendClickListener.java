/*
 * Handles the action button of the rating dialog by reading its label, which the rating listener
 * sets from the chosen stars. A send-feedback label sends the typed text as a plain-text mail
 * through one fixed mail app package, or shows a hint toast. A rate label opens the app's store
 * listing, and a label matching neither does nothing.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obnetix.tvremoteforall.R;
import com.obnetix.tvremoteforall.activities.HomeActivity;

import java.util.Objects;

public final class FeedbackSendClickListener implements View.OnClickListener {
    public final TextView actionLabel;
    public final HomeActivity activity;
    public final EditText feedbackInput;

    public FeedbackSendClickListener(TextView textView, HomeActivity homeActivity, EditText editText) {
        this.actionLabel = textView;
        this.activity = homeActivity;
        this.feedbackInput = editText;
    }

    @Override
    public final void onClick(View view) {
        TextView actionLabel = this.actionLabel;
        HomeActivity homeActivity = this.activity;
        EditText feedbackInput = this.feedbackInput;
        if (Objects.equals(actionLabel.getText(), homeActivity.getResources().getString(R.string.send_feedback))) {
            // The input field is required on the send path and its absence throws; the rate path
            // never touches it.
            if (feedbackInput == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            String feedback = feedbackInput.getText().toString();
            String message;
            // Empty text only prompts the user to type something; nothing is sent.
            if (feedback.length() == 0) {
                message = "Please type your feedback to Send!";
            } else {
                // The message is preset to the not-installed text, so any exception from building
                // or starting the intent falls through to the toast below with it. A successful
                // start returns before reaching the toast.
                message = "Gmail not Installed";
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.setPackage("com.google.android.gm");
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                    intent.putExtra("android.intent.extra.SUBJECT", "Feedback to " + homeActivity.getResources().getString(R.string.app_name2));
                    intent.putExtra("android.intent.extra.TEXT", feedback);
                    homeActivity.startActivity(intent);
                    return;
                }
                catch (Exception exception) {
                    // falls through to the "not installed" toast
                }
            }
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(homeActivity, (CharSequence)message, (int)0).show();
        } else if (Objects.equals(actionLabel.getText(), homeActivity.getResources().getString(R.string.rate))) {
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri uri = Uri.parse((String)"https://play.google.com/store/apps/details?id=com.obnetix.tvremoteforall");
            intent.setData(uri);
            homeActivity.startActivity(intent);
        }
    }
}
