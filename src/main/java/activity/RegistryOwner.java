package activity;

/**
 * Gives callers access to the registry that holds result callbacks.
 */
public interface RegistryOwner {
    /**
     * Returns the {@link ResultRegistry}.
     */
    ResultRegistry getRegistry();
}
