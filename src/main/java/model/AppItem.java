package model;

/** A Fire TV app of the store list: its package name and Amazon store id (ASIN). */
public final class AppItem extends ListItem {
    public String pkgName;
    public String asin;

    @Override
    public int getType() {
        // This makes the grid lay the entry out as an app cell.
        return TYPE_APP;
    }
}
