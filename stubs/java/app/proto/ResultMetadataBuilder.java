// Replacement for the protobuf-lite builder of ResultMetadata (a merged builder class; every kind builds ResultMetadata).
package app.proto;

public final class ResultMetadataBuilder extends AbstractMessageLite {
    public final int kind;

    public ResultMetadataBuilder(int kind) {
        super(ResultMetadata.getDefaultInstance());
        this.kind = kind;
    }
}
