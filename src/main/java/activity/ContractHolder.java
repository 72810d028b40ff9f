/*
 * Holds a mutable media type, starting as the default instance.
 */
package activity;

public final class ContractHolder {
    public contracts.PickMedia.MediaType contract;

    public ContractHolder() {
        contract = contracts.PickMedia.DefaultType.INSTANCE;
    }
}
