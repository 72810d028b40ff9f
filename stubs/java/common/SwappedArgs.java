// Replacement for a compiler-made constructor marker (renamed common.SwappedArgs): picks TaskCallbackAdapter's argument-swapped constructor.
package common;

public final class SwappedArgs {
    private SwappedArgs() {}
}
