// Replacement for the protobuf-lite builder of ResultList (a merged builder class; every kind builds ResultList).
package app.proto;

public final class ResultListBuilder extends AbstractMessageLite {
    public final int kind;

    public ResultListBuilder(int kind) {
        super(ResultList.getDefaultInstance());
        this.kind = kind;
    }
}
