// Replacement for androidx.recyclerview.widget.GridLayoutManager (no registry serves it here): items in rows of spanCount cells, sized by the SpanSizeLookup.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GridLayoutManager extends LinearLayoutManager {

    /** How many cells of a row (column for horizontal grids) each item takes. */
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);

        public int getSpanIndex(int position, int spanCount) {
            int index = 0;
            for (int i = 0; i <= position; i++) {
                int size = Math.min(getSpanSize(i), spanCount);
                if (index + size > spanCount) {
                    index = 0;
                }
                if (i == position) {
                    return index;
                }
                index += size;
                if (index == spanCount) {
                    index = 0;
                }
            }
            return 0;
        }
    }

    public static final class DefaultSpanSizeLookup extends SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    }

    private int mSpanCount;
    private SpanSizeLookup mSpanSizeLookup = new DefaultSpanSizeLookup();
    /** per row: the child indexes in it */
    private final List<int[]> mRows = new ArrayList<>();
    private int[] mRowSizes = new int[0];

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
        requestLayout();
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        mSpanSizeLookup = lookup != null ? lookup : new DefaultSpanSizeLookup();
        requestLayout();
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    /**
     * Returns plain RecyclerView.LayoutParams. Androidx returns GridLayoutManager.LayoutParams,
     * which carry the span index and size, so a cast to that type fails on these.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return isVertical()
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private int spanSizeOf(RecyclerView rv, View child) {
        RecyclerView.ViewHolder h = rv.getChildViewHolder(child);
        int pos = h == null ? 0 : h.getLayoutPosition();
        // A span size above the span count is cut to it, and one below 1 is raised to 1. Androidx
        // instead throws IllegalArgumentException for an item that needs more spans than the grid
        // has. Example: size 5 in a 3-span grid takes 3 cells here.
        return Math.max(1, Math.min(mSpanSizeLookup.getSpanSize(pos), mSpanCount));
    }

    @Override
    int[] measureChildren(RecyclerView rv, int widthSpec, int heightSpec) {
        boolean vertical = isVertical();
        int crossSpec = vertical ? crossSpec(widthSpec, rv.getPaddingLeft() + rv.getPaddingRight())
                : crossSpec(heightSpec, rv.getPaddingTop() + rv.getPaddingBottom());
        boolean crossKnown = View.MeasureSpec.getMode(crossSpec) == View.MeasureSpec.EXACTLY;
        int crossTotal = View.MeasureSpec.getSize(crossSpec);
        int unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // rows
        mRows.clear();
        List<Integer> current = new ArrayList<>();
        int used = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            int span = spanSizeOf(rv, rv.getChildAt(i));
            if (used + span > mSpanCount && !current.isEmpty()) {
                mRows.add(toArray(current));
                current.clear();
                used = 0;
            }
            current.add(i);
            used += span;
        }
        if (!current.isEmpty()) {
            mRows.add(toArray(current));
        }

        int along = 0;
        int maxCross = 0;
        mRowSizes = new int[mRows.size()];
        for (int r = 0; r < mRows.size(); r++) {
            int rowSize = 0;
            int rowCross = 0;
            for (int i : mRows.get(r)) {
                View child = rv.getChildAt(i);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int span = spanSizeOf(rv, child);
                int cell = crossKnown ? crossTotal * span / mSpanCount : 0;
                int cellSpec = crossKnown ? View.MeasureSpec.makeMeasureSpec(cell, View.MeasureSpec.EXACTLY) : unbounded;
                if (vertical) {
                    int ws = ViewGroup.getChildMeasureSpec(cellSpec, lp.leftMargin + lp.rightMargin,
                            crossKnown ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width);
                    int hs = ViewGroup.getChildMeasureSpec(unbounded, lp.topMargin + lp.bottomMargin, lp.height);
                    child.measure(ws, hs);
                    rowSize = Math.max(rowSize, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                    rowCross += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                } else {
                    int ws = ViewGroup.getChildMeasureSpec(unbounded, lp.leftMargin + lp.rightMargin, lp.width);
                    int hs = ViewGroup.getChildMeasureSpec(cellSpec, lp.topMargin + lp.bottomMargin,
                            crossKnown ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height);
                    child.measure(ws, hs);
                    rowSize = Math.max(rowSize, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                    rowCross += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                }
            }
            mRowSizes[r] = rowSize;
            along += rowSize;
            maxCross = Math.max(maxCross, rowCross);
        }
        int cross = crossKnown ? crossTotal : maxCross;
        return vertical ? new int[] {cross, along} : new int[] {along, cross};
    }

    private static int[] toArray(List<Integer> list) {
        int[] a = new int[list.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = list.get(i);
        }
        return a;
    }

    /**
     * Cells always run left to right (top to bottom in horizontal grids) from the first row on.
     * This ignores both reverseLayout and right-to-left layout direction, which androidx honors.
     */
    @Override
    void layoutChildren(RecyclerView rv, int left, int top, int width, int height, int scrollX, int scrollY) {
        boolean vertical = isVertical();
        int crossTotal = vertical ? width : height;
        int offset = 0;
        for (int r = 0; r < mRows.size() && r < mRowSizes.length; r++) {
            int spanPos = 0;
            for (int i : mRows.get(r)) {
                if (i >= rv.getChildCount()) {
                    continue;
                }
                View child = rv.getChildAt(i);
                int span = spanSizeOf(rv, child);
                if (child.getVisibility() != View.GONE) {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int cellStart = crossTotal * spanPos / mSpanCount;
                    int cw = child.getMeasuredWidth();
                    int ch = child.getMeasuredHeight();
                    if (vertical) {
                        int x = left + cellStart + lp.leftMargin;
                        int y = top + offset + lp.topMargin - scrollY;
                        child.layout(x, y, x + cw, y + ch);
                    } else {
                        int x = left + offset + lp.leftMargin - scrollX;
                        int y = top + cellStart + lp.topMargin;
                        child.layout(x, y, x + cw, y + ch);
                    }
                }
                spanPos += span;
            }
            offset += mRowSizes[r];
        }
    }
}
