// Stand-in for Play In-App Update's dependency component: provides the one update manager of the process.
package update;

import java.util.function.Supplier;

public final class UpdateComponent {
    public final Supplier<UpdateManager> managerProvider;

    public UpdateComponent(Object contextSource) {
        // A context provider (javax.inject.Provider-like Supplier) is asked for the context itself.
        UpdateManager manager = new UpdateManager(contextSource instanceof Supplier<?> provider ? provider.get() : contextSource);
        this.managerProvider = () -> manager;
    }
}
