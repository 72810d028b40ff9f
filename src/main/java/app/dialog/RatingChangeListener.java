/*
 * Reacts to star changes in the rating dialog by switching between a feedback mode and a rate
 * mode. The label text it sets is what the feedback send handler compares against to choose its
 * action.
 */
package app.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obnetix.tvremoteforall.R;
import com.obnetix.tvremoteforall.activities.HomeActivity;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final EditText feedbackInput;
    public final TextView ratingLabel;
    public final HomeActivity activity;

    public RatingChangeListener(EditText editText, TextView textView, HomeActivity homeActivity) {
        this.feedbackInput = editText;
        this.ratingLabel = textView;
        this.activity = homeActivity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean bl) {
        EditText editText = this.feedbackInput;
        TextView textView = this.ratingLabel;
        HomeActivity homeActivity = this.activity;
        // Two stars or fewer, including 0, show the input and the send-feedback label; a rating
        // such as 2.5 or 3 hides the input and shows the rate label.
        if (f <= 2.0f) {
            // Both branches require the input field and throw if it is null.
            if (editText == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            editText.setVisibility(View.VISIBLE);
            textView.setText((CharSequence)homeActivity.getResources().getString(R.string.send_feedback));
            return;
        }
        if (editText == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        editText.setVisibility(View.GONE);
        textView.setText((CharSequence)homeActivity.getResources().getString(R.string.rate));
    }
}
