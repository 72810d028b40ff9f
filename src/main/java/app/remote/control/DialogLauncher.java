/*
 * Handles the finished request for review info. On success it starts the review flow: a no-op info
 * resolves at once, otherwise Play Core's dialog wrapper activity is launched with the info's
 * pending intent, the current system UI flags and a result receiver holding a fresh completion
 * source. In both cases TaskFinishedHandler.INSTANCE listens for the flow's end. On failure
 * AppTasks.INSTANCE is posted to run after 1.5 seconds instead.
 */
package app.remote.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import actions.AppTasks;
import callbacks.TaskFinishedHandler;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import review.ReviewInfo;
import review.ReviewManager;
import review.ReviewResultReceiver;

import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.Tasks;

import java.util.Objects;

public final class DialogLauncher implements OnCompleteListener
{
    public final ReviewManager reviewManager;
    public final RemoteFragment host;

    @Override
    public final void onComplete(final Task task)
    {
        RemoteFragment fragment = host;
        ReviewManager manager = reviewManager;
        boolean requested = RemoteFragment.premiumRequested;
        // Fails fast with a NullPointerException if the fragment is missing, before either branch
        // runs.
        Objects.requireNonNull(fragment);

        if (task.isSuccessful())
        {
            ReviewInfo reviewInfo = (ReviewInfo)task.getResult();
            Activity activity = host.activity;
            Objects.requireNonNull(manager);
            Task flowTask;

            // a no-op review info completes at once without showing the review dialog
            if (reviewInfo.isNoOp())
            {
                flowTask = Tasks.forResult((Object)null);
            }
            else
            {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.getPendingIntent());
                // The activity's current system UI visibility flags go along so the wrapper screen
                // can match them.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource completionSource = new TaskCompletionSource();
                // The receiver gets the manager's handler and the completion source; flowTask
                // below is that source's task, so it finishes only when the source is completed.
                intent.putExtra("result_receiver", new ReviewResultReceiver(manager.handler, completionSource));
                activity.startActivity(intent);
                flowTask = completionSource.task;
            }

            flowTask.addOnCompleteListener(TaskFinishedHandler.INSTANCE);
        }
        else
        {
            // the review request failed; run the fallback after a delay
            (new Handler()).postDelayed(AppTasks.INSTANCE, 1500L);
        }
    }

    public DialogLauncher(final RemoteFragment fragment, final ReviewManager manager)
    {
        host = fragment;
        reviewManager = manager;
    }
}
