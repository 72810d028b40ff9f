// Replacement for the protobuf-lite builder of app.ads.uo (renamed app.ads.to): w = the message being built, t = copy-on-write before a change.
package app.ads;

import app.proto.AbstractMessageLite;

public final class to extends AbstractMessageLite {
    public uo w;

    public to() {
        super(uo.DEFAULT_INSTANCE);
        w = (uo) instance;
    }

    public void t() {
        copyOnWrite();
        w = (uo) instance;
    }
}
