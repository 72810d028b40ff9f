// Replacement for protobuf-lite's RawMessageInfo (also read as MessageLayout, app.ads.RawMessageInfo): a message's default instance, field info string and objects.
package app.proto;

public final class RawMessageInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
