package app.proto;

/**
 * Base for merging or clearing one field read at a raw offset within a message object; MAP_MERGER
 * and LIST_MERGER are shared single instances.
 */
public abstract class FieldMerger {
    public static final DefaultFieldMerger MAP_MERGER = new DefaultFieldMerger();
    public static final ListFieldMerger LIST_MERGER = new ListFieldMerger();

    public abstract void mergeField(Object message, Object other, long offset);

    public abstract void clearField(Object message, long offset);
}
