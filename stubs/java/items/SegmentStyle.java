// Replacement for SegmentedControl's segment decoration under items.SegmentStyle: colours, border, radius, padding.
package items;

import android.graphics.Typeface;

public class SegmentStyle {
    public int primaryColor;
    public int borderColor;
    public int selectedBorderColor;
    public int backgroundColor;
    public int selectedBackgroundColor;
    public int pressedAlpha;
    public int selectedTextColor;
    public int textColor;
    public int borderWidth;
    public int strokeWidth;
    public int cornerRadius;
    public int paddingStart;
    public int paddingEnd;
    public Typeface typeface;
}
