// Replacement for com.tbuonomo.viewpagerdotsindicator.DotsIndicator (no registry serves it here): a row of dots following a ViewPager's pages.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of the attached pager's adapter; the current page's dot is wider and drawn in
 * the selected colour. Tapping a dot moves the pager to that page.
 */
public class DotsIndicator extends LinearLayout {
    private ViewPager pager;
    private PagerAdapter observedAdapter;
    private int dotsColor = Color.LTGRAY;
    private int selectedDotColor = Color.rgb(0x1E, 0x88, 0xE5);
    private final int dotSize;
    private final int dotSpacing;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshDots();
        }
    };

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            refreshDots();
        }
    };

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The dot size is fixed at 8dp and the spacing at 4dp. The library reads these from its
        // dotsSize and dotsSpacing attributes, which this stub ignores, along with every attribute
        // except the two colours.
        dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        dotSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("dotsColor".equals(name)) {
                    dotsColor = readColor(attrs, i, dotsColor);
                } else if ("selectedDotColor".equals(name)) {
                    selectedDotColor = readColor(attrs, i, selectedDotColor);
                }
            }
        }
    }

    private int readColor(AttributeSet attrs, int index, int fallback) {
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) {
            try {
                return getContext().getColor(res);
            } catch (RuntimeException e) {
                return fallback;
            }
        }
        try {
            return Color.parseColor(attrs.getAttributeValue(index));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** attachTo(viewPager), as the shrunk callers spell it. */
    public void c(ViewPager viewPager) {
        attachTo(viewPager);
    }

    public void attachTo(ViewPager viewPager) {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
            observedAdapter = null;
        }
        pager = viewPager;
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("You have to set an adapter to the view pager before initializing the dots indicator !");
        }
        observedAdapter = viewPager.getAdapter();
        observedAdapter.registerDataSetObserver(adapterObserver);
        viewPager.addOnPageChangeListener(pageListener);
        refreshDots();
    }

    public void setDotsColor(int color) {
        dotsColor = color;
        refreshDots();
    }

    public void setSelectedDotColor(int color) {
        selectedDotColor = color;
        refreshDots();
    }

    void refreshDots() {
        removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        int current = pager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            final int page = i;
            boolean selected = i == current;
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadius(dotSize / 2f);
            shape.setColor(selected ? selectedDotColor : dotsColor);
            dot.setBackground(shape);
            dot.setSelected(selected);
            dot.setContentDescription("page " + (i + 1) + (selected ? " (current)" : ""));
            dot.setOnClickListener(v -> {
                if (pager != null) {
                    pager.setCurrentItem(page, true);
                }
            });
            // The current dot is exactly twice as wide and changes width only when a page is
            // selected. The library widens it by its dotsWidthFactor attribute and animates the
            // width while the pager scrolls.
            LayoutParams lp = new LayoutParams(selected ? dotSize * 2 : dotSize, dotSize);
            lp.setMargins(dotSpacing, dotSpacing, dotSpacing, dotSpacing);
            addView(dot, lp);
        }
    }
}
