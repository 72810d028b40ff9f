package app.dialog;

import android.os.CountDownTimer;

import com.obnetix.tvremoteforall.activities.SearchActivity;

/**
 * Polls every second with no practical end: Long.MAX_VALUE duration, and onFinish restarts it
 * anyway.
 */
public final class SearchPollTimer extends CountDownTimer {
    public final SearchActivity activity;

    public SearchPollTimer(SearchActivity searchActivity) {
        super(Long.MAX_VALUE, 1000L);
        this.activity = searchActivity;
    }

    @Override
    public final void onFinish() {
        this.start();
    }

    @Override
    public final void onTick(long l) {
        SearchActivity searchActivity = this.activity;
        // The set answered: the connect step ends. Else a connect attempt starts on a tick only
        // while the activity reports connecting.
        if (searchActivity.searchReady) {
            searchActivity.onSearchReady();
        } else if (searchActivity.connecting) {
            searchActivity.startConnectTask();
        }
    }
}
