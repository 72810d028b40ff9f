package model;

/** A header row of the apps grid, spanning the whole row. */
public final class CategoryItem extends ListItem {
    public String title;

    @Override
    public int getType() {
        // This returns TYPE_HEADER (0), the type the grid spans across a row.
        return TYPE_HEADER;
    }
}
