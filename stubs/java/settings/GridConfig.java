// Replacement for SegmentedControl's configuration under settings.GridConfig: columns, selection rules and style.
package settings;

public class GridConfig {
    /** A click on a selected item keeps it selected (true) or deselects it (false). */
    public boolean reselectable;
    /** Passed to each new row section: rows stretch their items over the width. */
    public boolean stretchSections;
    public int columnCount;
    public int maxSelections;
    /** An items.SegmentStyle, or null until one is set. */
    public Object style;
}
