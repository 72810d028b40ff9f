// Replacement for androidx.recyclerview.widget.LinearLayoutManager (no registry serves it here): items one after another, vertical or horizontal.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int mOrientation;
    boolean mReverseLayout;
    boolean mStackFromEnd;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        mReverseLayout = reverseLayout;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        mOrientation = orientation;
        requestLayout();
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setReverseLayout(boolean reverseLayout) {
        mReverseLayout = reverseLayout;
        requestLayout();
    }

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    /**
     * The flag is only stored and no layout code here reads it, while androidx then fills the list
     * from its end.
     */
    public void setStackFromEnd(boolean stackFromEnd) {
        mStackFromEnd = stackFromEnd;
        requestLayout();
    }

    @Override
    boolean isVertical() {
        return mOrientation == VERTICAL;
    }

    /**
     * Gives MATCH_PARENT across the list, whereas androidx's LinearLayoutManager returns
     * WRAP_CONTENT for both sides.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return isVertical()
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Spec for the cross axis: the parent's size (EXACTLY / AT_MOST) passes on, scrolled axis is unbounded. */
    static int crossSpec(int parentSpec, int padding) {
        int mode = View.MeasureSpec.getMode(parentSpec);
        int size = Math.max(0, View.MeasureSpec.getSize(parentSpec) - padding);
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    @Override
    int[] measureChildren(RecyclerView rv, int widthSpec, int heightSpec) {
        int along = 0;
        int across = 0;
        boolean vertical = isVertical();
        int crossParent = vertical ? crossSpec(widthSpec, rv.getPaddingLeft() + rv.getPaddingRight())
                : crossSpec(heightSpec, rv.getPaddingTop() + rv.getPaddingBottom());
        int unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                int ws = ViewGroup.getChildMeasureSpec(crossParent, lp.leftMargin + lp.rightMargin, lp.width);
                int hs = ViewGroup.getChildMeasureSpec(unbounded, lp.topMargin + lp.bottomMargin, lp.height);
                child.measure(ws, hs);
                along += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                across = Math.max(across, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            } else {
                int ws = ViewGroup.getChildMeasureSpec(unbounded, lp.leftMargin + lp.rightMargin, lp.width);
                int hs = ViewGroup.getChildMeasureSpec(crossParent, lp.topMargin + lp.bottomMargin, lp.height);
                child.measure(ws, hs);
                along += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                across = Math.max(across, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        return vertical ? new int[] {across, along} : new int[] {along, across};
    }

    @Override
    void layoutChildren(RecyclerView rv, int left, int top, int width, int height, int scrollX, int scrollY) {
        boolean vertical = isVertical();
        int n = rv.getChildCount();
        int offset = 0;
        for (int k = 0; k < n; k++) {
            // Reverse layout only reverses the order from the top (left) edge, whereas androidx
            // anchors the first item at the bottom (right) end. Androidx also flips horizontal
            // lists under right-to-left layout direction, which this code ignores.
            int i = mReverseLayout ? n - 1 - k : k;
            View child = rv.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (vertical) {
                int x = left + lp.leftMargin;
                int y = top + offset + lp.topMargin - scrollY;
                child.layout(x, y, x + cw, y + ch);
                offset += ch + lp.topMargin + lp.bottomMargin;
            } else {
                int x = left + offset + lp.leftMargin - scrollX;
                int y = top + lp.topMargin;
                child.layout(x, y, x + cw, y + ch);
                offset += cw + lp.leftMargin + lp.rightMargin;
            }
        }
    }
}
