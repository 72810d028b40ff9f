package model;

/**
 * An entry of the apps grid: a category header (type 0) or an app (type 1).
 */
public abstract class ListItem {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_APP = 1;

    /**
     * Subclasses return TYPE_HEADER or TYPE_APP; nothing else is defined.
     */
    public abstract int getType();
}
