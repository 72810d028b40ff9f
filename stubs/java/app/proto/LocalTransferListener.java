// Replacement for play-services-cast's listener that hands a transfer-to-local event to its handler.
package app.proto;

public final class LocalTransferListener {
    public final TransferHandler handler;

    public LocalTransferListener(TransferHandler handler) {
        this.handler = handler;
    }

    public void onTransferToLocal() {
        handler.onTransferToLocal();
    }
}
