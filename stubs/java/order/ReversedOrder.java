// Replacement for a compiler-made constructor marker (renamed order.ReversedOrder): picks VariantHolder's argument-swapped constructor.
package order;

public final class ReversedOrder {
    private ReversedOrder() {}
}
