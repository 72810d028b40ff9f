// Replacement for androidx.fragment.app.FragmentOnAttachListener under its renamed name k0_2: told when a child fragment attaches.
package androidx.fragment.app;

public interface k0_2 {
    void a(FragmentManager fragmentManager, Fragment fragment);
}
