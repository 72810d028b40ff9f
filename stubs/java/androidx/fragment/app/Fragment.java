// Replacement for androidx.fragment.app.Fragment (no registry serves it here): only the members the app calls.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A piece of a screen hosted by a FragmentActivity. Its FragmentManager moves it through
 * attach / create / view / start / resume and back, following the host activity.
 */
public class Fragment implements LifecycleOwner {
    // states, in order
    static final int INITIALIZING = 0;
    static final int ATTACHED = 1;
    static final int CREATED = 2;
    static final int VIEW_CREATED = 3;
    static final int STARTED = 4;
    static final int RESUMED = 5;

    int mState = INITIALIZING;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    FragmentActivity mHost;
    ViewGroup mContainer;
    int mContainerId;
    String mTag;
    boolean mAdded;
    boolean mRemoving;
    boolean mHidden;
    boolean mCalled;
    View mView;
    Bundle mArguments;
    Fragment mParentFragment;

    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private LifecycleRegistry mViewLifecycleRegistry;
    private final LifecycleOwner mViewLifecycleOwner = new LifecycleOwner() {
        @Override
        public Lifecycle getLifecycle() {
            if (mViewLifecycleRegistry == null) {
                throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
            }
            return mViewLifecycleRegistry;
        }
    };

    public Fragment() {
    }

    public Fragment(int contentLayoutId) {
        this.mContentLayoutId = contentLayoutId;
    }

    private int mContentLayoutId;

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    /**
     * Returns the owner even when there is no view, and the IllegalStateException comes only when
     * its getLifecycle() is called, whereas AndroidX throws from getViewLifecycleOwner() itself.
     */
    public LifecycleOwner getViewLifecycleOwner() {
        return mViewLifecycleOwner;
    }

    // ---- lifecycle callbacks (the app overrides these) ----

    public void onAttach(Context context) {
        mCalled = true;
        if (mHost != null) {
            mCalled = false;
            onAttach((Activity) mHost);
        }
    }

    public void onAttach(Activity activity) {
        mCalled = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentLayoutId != 0) {
            return inflater.inflate(mContentLayoutId, container, false);
        }
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onDetach() {
        mCalled = true;
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    // ---- accessors ----

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public Context getContext() {
        return mHost;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final Object getHost() {
        return mHost;
    }

    public View getView() {
        return mView;
    }

    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    public final boolean isAdded() {
        return mHost != null && mAdded;
    }

    public final boolean isDetached() {
        // True whenever there is no host, so a fragment never attached counts as detached, unlike
        // AndroidX, which returns a flag set only by a detach transaction.
        return mHost == null;
    }

    public final boolean isRemoving() {
        return mRemoving;
    }

    public final boolean isResumed() {
        return mState >= RESUMED;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public final boolean isVisible() {
        // AndroidX also requires the view to have a window token; this stub does not check it.
        return isAdded() && !isHidden() && mView != null && mView.getVisibility() == View.VISIBLE;
    }

    public final int getId() {
        return mContainerId;
    }

    public final String getTag() {
        return mTag;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final Bundle requireArguments() {
        if (mArguments == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        return mArguments;
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    public final FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return mFragmentManager;
    }

    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public final FragmentManager requireFragmentManager() {
        return getParentFragmentManager();
    }

    public final FragmentManager getChildFragmentManager() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        }
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(mHost, this);
            mChildFragmentManager.moveToState(Math.min(mState, RESUMED));
        }
        return mChildFragmentManager;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(requireContext());
    }

    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    public void startActivity(Intent intent, Bundle options) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.startActivity(intent, options);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.startActivityFromFragment(this, intent, requestCode);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.requestPermissionsFromFragment(this, permissions, requestCode);
    }

    /**
     * Empty body: the request is not recorded, unlike AndroidX, which records it so the host's
     * options menu includes this fragment.
     */
    public void setHasOptionsMenu(boolean hasMenu) {
    }

    /**
     * Empty body: the flag is ignored, while AndroidX keeps a retained instance across
     * configuration changes.
     */
    public void setRetainInstance(boolean retain) {
    }

    // ---- state moves, called by FragmentManager ----

    void performAttach(FragmentActivity host, FragmentManager manager) {
        mHost = host;
        mFragmentManager = manager;
        mCalled = false;
        onAttach((Context) host);
        mState = ATTACHED;
    }

    void performCreate() {
        // Saved state is always null here, even on re-creation, whereas AndroidX passes the saved
        // Bundle to onCreate.
        onCreate(null);
        mState = CREATED;
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveToState(CREATED);
        }
    }

    void performCreateView() {
        LayoutInflater inflater = getLayoutInflater();
        mViewLifecycleRegistry = new LifecycleRegistry(mViewLifecycleOwner);
        // onCreateView, onViewCreated, onActivityCreated and onViewStateRestored all get null
        // saved state in this stub, unlike AndroidX.
        View view = onCreateView(inflater, mContainer, null);
        mView = view;
        if (view != null) {
            mViewLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (mContainer != null && view.getParent() == null) {
                mContainer.addView(view);
            }
            if (mHidden) {
                view.setVisibility(View.GONE);
            }
            onViewCreated(view, null);
        } else {
            mViewLifecycleRegistry = null;
        }
        onActivityCreated(null);
        onViewStateRestored(null);
        mState = VIEW_CREATED;
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveToState(VIEW_CREATED);
        }
    }

    void performStart() {
        onStart();
        mState = STARTED;
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (mViewLifecycleRegistry != null) {
            mViewLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveToState(STARTED);
        }
    }

    void performResume() {
        onResume();
        mState = RESUMED;
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (mViewLifecycleRegistry != null) {
            mViewLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveToState(RESUMED);
        }
    }

    void performPause() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveToState(STARTED);
        }
        if (mViewLifecycleRegistry != null) {
            mViewLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        onPause();
        mState = STARTED;
    }

    void performStop() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveToState(VIEW_CREATED);
        }
        if (mViewLifecycleRegistry != null) {
            mViewLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onStop();
        mState = VIEW_CREATED;
    }

    void performDestroyView() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveToState(CREATED);
        }
        if (mViewLifecycleRegistry != null) {
            mViewLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        onDestroyView();
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
        mViewLifecycleRegistry = null;
        mState = CREATED;
    }

    void performDestroy() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveToState(INITIALIZING);
        }
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroy();
        mState = ATTACHED;
    }

    void performDetach() {
        onDetach();
        mChildFragmentManager = null;
        mHost = null;
        mFragmentManager = null;
        mState = INITIALIZING;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + (mContainerId != 0 ? " id=0x" + Integer.toHexString(mContainerId) : "")
                + (mTag != null ? " tag=" + mTag : "") + "}";
    }
}
