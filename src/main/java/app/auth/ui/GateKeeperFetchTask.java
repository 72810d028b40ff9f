/*
 * A single Runnable with two behaviours, picked by the constructor that set kind. Kind 0 fetches
 * gatekeepers through Service. A non-empty result is stored in Service under the application id
 * and in private shared preferences under the given key, and the fetch time is recorded;
 * completion is then signalled and the loading flag cleared. Kind 1 wraps a task and a result
 * callback in a DispatchTask and submits it to the runner's executor. The casts in run only work
 * when kind matches the constructor.
 */
package app.auth.ui;

import android.content.Context;

import org.json.JSONObject;

import dispatch.DispatchTask;
import runtime.KotlinIntrinsics;
import tasks.TaskRunner;
import tasks.TaskScheduler;

public final class GateKeeperFetchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public GateKeeperFetchTask(String nFirst, Context nSecond, String nThird) {
        kind = 0;
        first = nFirst;
        second = nSecond;
        third = nThird;
    }

    /**
     * The callback argument comes third but is stored in second, and the Runnable goes into third;
     * run reads them back the same way.
     */
    public GateKeeperFetchTask(TaskRunner nFirst, Runnable nThird, TaskScheduler.ResultCallback nSecond) {
        kind = 1;
        first = nFirst;
        third = nThird;
        second = nSecond;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                String applicationId = (String) first;
                Context context = (Context) second;
                String tempSettings = (String) third;
                KotlinIntrinsics.checkParameterNotNull(applicationId, "$applicationId");
                KotlinIntrinsics.checkParameterNotNull(context, "$context");
                KotlinIntrinsics.checkParameterNotNull(tempSettings, "$gateKeepersKey");
                Service service = Service.INSTANCE;
                JSONObject gateKeepers = service.fetchGateKeepers();
                // An empty response leaves the cache, the preferences and lastFetchTime unchanged.
                if (gateKeepers.length() != 0) {
                    Service.storeGateKeepers(applicationId, gateKeepers);
                    context.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", Context.MODE_PRIVATE).edit().putString(tempSettings, gateKeepers.toString()).apply();
                    Service.lastFetchTime = System.currentTimeMillis();
                }
                // Completion is signalled and isLoading cleared whether or not anything was
                // stored, and in that order.
                service.onFetchComplete();
                Service.isLoading.set(false);
                break;
            default:
                TaskRunner runner = (TaskRunner) first;
                Runnable task = (Runnable) third;
                TaskScheduler.ResultCallback resultCallback = (TaskScheduler.ResultCallback) second;
                // The task does not run on this thread; it runs later on the runner's executor,
                // wrapped with its callback.
                runner.executor.execute(new DispatchTask(task, resultCallback, 1));
                break;
        }
    }
}
