// Replacement for play-services-cast's session transfer handler: told when media moves to the local device.
package app.proto;

public interface TransferHandler {
    void onTransferToLocal();
}
