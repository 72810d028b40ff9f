// Replacement for androidx.fragment.app.FragmentActivity (no registry serves it here): an Activity with a lifecycle, a FragmentManager and result launchers.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.HashMap;
import java.util.Map;

/**
 * Moves its lifecycle and its fragments with the activity: created in onCreate, views and start in
 * onStart, resumed in onPostResume, and back down in onPause / onStop / onDestroy.
 */
public class FragmentActivity extends Activity implements LifecycleOwner {
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private final FragmentManager mFragments = new FragmentManager(this, null);
    private final e.e_2 mResultRegistry = new e.e_2(this);
    /** request code sent to the system -> the fragment and the code it asked with. */
    private final Map<Integer, Object[]> mFragmentRequests = new HashMap<>();
    private int mNextFragmentRequest = 1;

    public FragmentActivity() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    public final e.e_2 getActivityResultRegistry() {
        return mResultRegistry;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public final <I, O> e.e_2$c registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return mResultRegistry.register(this, (ActivityResultContract) contract, (ActivityResultCallback) callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The savedInstanceState bundle only goes to Activity here; the library's FragmentActivity
        // also uses it to restore the fragments it saved.
        super.onCreate(savedInstanceState);
        // The library's FragmentActivity does not set up ProcessLifecycleOwner; the library starts
        // that owner itself when the app starts.
        ProcessLifecycleOwner.attach(getApplication());
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        mFragments.moveToState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.execPendingActions();
        mFragments.moveToState(Fragment.VIEW_CREATED);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        mFragments.moveToState(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.execPendingActions();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        mFragments.moveToState(Fragment.RESUMED);
        mFragments.execPendingActions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.moveToState(Fragment.STARTED);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.moveToState(Fragment.VIEW_CREATED);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.moveToState(Fragment.INITIALIZING);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            return;
        }
        Object[] fragmentRequest = mFragmentRequests.remove(requestCode);
        if (fragmentRequest != null) {
            ((Fragment) fragmentRequest[0]).onActivityResult((Integer) fragmentRequest[1], resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mResultRegistry.dispatchPermissionResult(requestCode, permissions, grantResults)) {
            return;
        }
        Object[] fragmentRequest = mFragmentRequests.remove(requestCode);
        if (fragmentRequest != null) {
            ((Fragment) fragmentRequest[0]).onRequestPermissionsResult((Integer) fragmentRequest[1], permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private int fragmentRequestCode(Fragment fragment, int requestCode) {
        // The first fragment request with code 5 maps to (1 << 16) | 5 = 65541. Bits of
        // requestCode above the low 16 are masked off silently here, while the library throws
        // IllegalArgumentException for such codes.
        int code = (mNextFragmentRequest++ << 16) | (requestCode & 0xffff);
        mFragmentRequests.put(code, new Object[] {fragment, requestCode});
        return code;
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        startActivityForResult(intent, fragmentRequestCode(fragment, requestCode));
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        requestPermissions(permissions, fragmentRequestCode(fragment, requestCode));
    }
}
