// Replacement for androidx.fragment.app.BackStackRecord (no registry serves it here): the FragmentManager's transaction.
package androidx.fragment.app;

public final class BackStackRecord extends FragmentTransaction {
    final FragmentManager mManager;
    boolean mCommitted;

    public BackStackRecord(FragmentManager manager) {
        this.mManager = manager;
    }

    private void checkNotCommitted() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
    }

    @Override
    public int commit() {
        checkNotCommitted();
        mManager.enqueueAction(this);
        // Always -1, even where AndroidX would return the back stack entry's index.
        return -1;
    }

    @Override
    public int commitAllowingStateLoss() {
        return commit();
    }

    @Override
    public void commitNow() {
        checkNotCommitted();
        mManager.execSingleAction(this);
    }

    @Override
    public void commitNowAllowingStateLoss() {
        commitNow();
    }
}
