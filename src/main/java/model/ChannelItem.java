package model;

/** A Roku channel: the id the set lists under /query/apps (used for its icon and to launch it). */
public final class ChannelItem {
    /**
     * The id is kept exactly as the set reports it, with no parsing here.
     */
    public String id;
}
