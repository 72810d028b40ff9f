// Replacement for androidx.fragment.app.FragmentManager (no registry serves it here): runs transactions and moves its fragments with the host.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the added fragments of one host (an activity, or a parent fragment for a child manager).
 * Committed transactions run on the main thread right after the current message (or at once with
 * commitNow / executePendingTransactions); add and replace put the fragment's view into the
 * container found by id in the host, and each fragment is brought to the host's state.
 */
public class FragmentManager {
    final FragmentActivity mHost;
    final Fragment mParent;
    int mCurState = Fragment.INITIALIZING;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    private final ArrayList<BackStackRecord> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mExecuting;
    private boolean mDestroyed;

    private final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            execPendingActions();
        }
    };

    FragmentManager(FragmentActivity host, Fragment parent) {
        this.mHost = host;
        this.mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    public boolean executePendingTransactions() {
        return execPendingActions();
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (f.mContainerId == id) {
                return f;
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(mAdded));
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    // ---- transactions ----

    void enqueueAction(BackStackRecord record) {
        // Only a destroyed manager is refused. The library also throws IllegalStateException when
        // a plain commit comes after the host has saved its state, and this stub has no such
        // check.
        if (mDestroyed) {
            throw new IllegalStateException("FragmentManager has been destroyed");
        }
        synchronized (mPending) {
            mPending.add(record);
            if (mPending.size() == 1) {
                mHandler.removeCallbacks(mExecCommit);
                mHandler.post(mExecCommit);
            }
        }
    }

    void execSingleAction(BackStackRecord record) {
        execPendingActions();
        run(record);
    }

    boolean execPendingActions() {
        if (mExecuting) {
            return false;
        }
        boolean did = false;
        while (true) {
            BackStackRecord next;
            synchronized (mPending) {
                if (mPending.isEmpty()) {
                    mHandler.removeCallbacks(mExecCommit);
                    break;
                }
                next = mPending.remove(0);
            }
            run(next);
            did = true;
        }
        return did;
    }

    private void run(BackStackRecord record) {
        mExecuting = true;
        try {
            for (FragmentTransaction.Op op : record.mOps) {
                Fragment f = op.fragment;
                switch (op.cmd) {
                    case FragmentTransaction.OP_ADD:
                        addFragment(f);
                        break;
                    case FragmentTransaction.OP_REPLACE: {
                        for (Fragment old : new ArrayList<>(mAdded)) {
                            if (old != f && old.mContainerId == f.mContainerId) {
                                removeFragment(old);
                            }
                        }
                        addFragment(f);
                        break;
                    }
                    case FragmentTransaction.OP_REMOVE:
                        removeFragment(f);
                        break;
                    case FragmentTransaction.OP_HIDE:
                        setHidden(f, true);
                        break;
                    case FragmentTransaction.OP_SHOW:
                        setHidden(f, false);
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown cmd: " + op.cmd);
                }
            }
        } finally {
            mExecuting = false;
        }
    }

    private void addFragment(Fragment f) {
        if (mAdded.contains(f)) {
            if (f.mRemoving) {
                f.mRemoving = false;
            } else {
                return;
            }
        } else {
            if (f.mFragmentManager != null && f.mFragmentManager != this) {
                throw new IllegalStateException("Fragment " + f + " is already added to another FragmentManager");
            }
            mAdded.add(f);
        }
        f.mAdded = true;
        f.mRemoving = false;
        f.mParentFragment = mParent;
        moveFragmentToState(f, mCurState);
    }

    private void removeFragment(Fragment f) {
        if (!mAdded.contains(f)) {
            return;
        }
        f.mRemoving = true;
        moveFragmentToState(f, Fragment.INITIALIZING);
        mAdded.remove(f);
        f.mAdded = false;
        f.mRemoving = false;
    }

    private void setHidden(Fragment f, boolean hidden) {
        if (f.mHidden == hidden) {
            return;
        }
        f.mHidden = hidden;
        if (f.mView != null) {
            f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        f.onHiddenChanged(hidden);
    }

    private ViewGroup findContainer(int id) {
        if (id == 0) {
            return null;
        }
        View found = null;
        if (mParent != null) {
            View parentView = mParent.getView();
            if (parentView != null) {
                found = parentView.findViewById(id);
            }
        } else if (mHost != null) {
            found = mHost.findViewById(id);
        }
        if (found == null) {
            String name;
            try {
                name = mHost.getResources().getResourceName(id);
            } catch (RuntimeException e) {
                name = "unknown";
            }
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id) + " (" + name + ")");
        }
        if (!(found instanceof ViewGroup)) {
            throw new IllegalArgumentException("View for id 0x" + Integer.toHexString(id) + " is not a ViewGroup: " + found);
        }
        return (ViewGroup) found;
    }

    /** Walks one fragment up or down, one state at a time, to the target state. */
    void moveFragmentToState(Fragment f, int target) {
        if (!f.mAdded || f.mRemoving) {
            target = Math.min(target, Fragment.INITIALIZING);
        }
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.performAttach(mHost, this);
                    break;
                case Fragment.ATTACHED:
                    f.performCreate();
                    break;
                case Fragment.CREATED:
                    f.mContainer = findContainer(f.mContainerId);
                    f.performCreateView();
                    break;
                // The fragment goes straight from view-created to started. The library has further
                // steps in between, including the activity-created step that calls
                // onActivityCreated, which this stub never calls.
                case Fragment.VIEW_CREATED:
                    f.performStart();
                    break;
                case Fragment.STARTED:
                    f.performResume();
                    break;
                default:
                    return;
            }
        }
        while (f.mState > target) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.performPause();
                    break;
                case Fragment.STARTED:
                    f.performStop();
                    break;
                case Fragment.VIEW_CREATED:
                    f.performDestroyView();
                    f.mContainer = null;
                    break;
                case Fragment.CREATED:
                    f.performDestroy();
                    break;
                case Fragment.ATTACHED:
                    f.performDetach();
                    break;
                default:
                    return;
            }
        }
    }

    /** Moves the manager (and so every added fragment) to a new state. */
    void moveToState(int state) {
        if (state > mCurState) {
            mCurState = state;
            for (Fragment f : new ArrayList<>(mAdded)) {
                moveFragmentToState(f, state);
            }
        } else if (state < mCurState) {
            mCurState = state;
            ArrayList<Fragment> copy = new ArrayList<>(mAdded);
            for (int i = copy.size() - 1; i >= 0; i--) {
                moveFragmentToState(copy.get(i), state);
            }
        }
        // Only a manager with no parent fragment is marked destroyed, so isDestroyed stays false
        // for child managers. In the library, destroying a fragment also marks its child manager
        // destroyed.
        if (state == Fragment.INITIALIZING && mParent == null) {
            mDestroyed = true;
            mHandler.removeCallbacks(mExecCommit);
        }
    }

    /**
     * The search matches a Fragment instance by identity through child managers. The library's
     * findFragmentByWho looks a fragment up by its string id instead.
     */
    Fragment findFragmentByWho(Fragment wanted) {
        for (Fragment f : mAdded) {
            if (f == wanted) {
                return f;
            }
            if (f.mChildFragmentManager != null && f.mChildFragmentManager.findFragmentByWho(wanted) != null) {
                return wanted;
            }
        }
        return null;
    }
}
