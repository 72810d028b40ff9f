// Replacement for androidx.viewpager.widget.ViewPager (no registry serves it here): shows the adapter's current page; swipes and setCurrentItem change pages.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps exactly one page instantiated: the current one, made by PagerAdapter.instantiateItem into
 * this container and dropped with destroyItem when another page becomes current. A horizontal
 * swipe goes to the next / previous page. Listeners hear onPageSelected and onPageScrolled.
 */
public class ViewPager extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private PagerAdapter adapter;
    private int curItem;
    private Object curObject;
    private int curObjectPosition = -1;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private OnPageChangeListener legacyListener;
    private int offscreenPageLimit = 1;
    private float downX;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            destroyCurrent();
        }
        adapter = newAdapter;
        curItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        if (item < 0) {
            item = 0;
        } else if (item >= adapter.getCount()) {
            item = adapter.getCount() - 1;
        }
        boolean changed = item != curItem;
        curItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                l.onPageSelected(item);
            }
            if (legacyListener != null) {
                legacyListener.onPageSelected(item);
            }
        }
        // Sent with offset 0 even when the item did not change; ViewPager skips an unchanged item
        // and reports offsets while scrolling.
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.onPageScrolled(item, 0f, 0);
        }
        if (legacyListener != null) {
            legacyListener.onPageScrolled(item, 0f, 0);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** addOnPageChangeListener as the shrunk callers spell it. */
    public void b(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    public void clearOnPageChangeListeners() {
        listeners.clear();
    }

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        legacyListener = listener;
    }

    /**
     * Stored only, since one page exists at a time; ViewPager keeps this many pages alive on each
     * side.
     */
    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    private void destroyCurrent() {
        if (curObject != null && adapter != null) {
            adapter.startUpdate(this);
            adapter.destroyItem(this, curObjectPosition, curObject);
            adapter.finishUpdate(this);
        }
        curObject = null;
        curObjectPosition = -1;
    }

    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (count == 0) {
            destroyCurrent();
            return;
        }
        if (curItem >= count) {
            curItem = count - 1;
        }
        if (curObject != null && curObjectPosition == curItem) {
            return;
        }
        adapter.startUpdate(this);
        if (curObject != null) {
            adapter.destroyItem(this, curObjectPosition, curObject);
        }
        curObject = adapter.instantiateItem(this, curItem);
        curObjectPosition = curItem;
        adapter.setPrimaryItem(this, curItem, curObject);
        adapter.finishUpdate(this);
    }

    private void dataSetChanged() {
        if (curObject != null) {
            int newPos = adapter.getItemPosition(curObject);
            if (newPos == PagerAdapter.POSITION_NONE || newPos >= adapter.getCount()) {
                destroyCurrent();
            } else if (newPos >= 0 && newPos != curObjectPosition) {
                // Follows a moved page without calling onPageSelected, which ViewPager sends.
                curObjectPosition = newPos;
                curItem = newPos;
            }
        }
        populate();
    }

    private void dispatchScrollState(int state) {
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.onPageScrollStateChanged(state);
        }
        if (legacyListener != null) {
            legacyListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Takes any move past the slop that is more horizontal than vertical; ViewPager
                // wants twice the vertical and yields to scrollable children.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    dispatchScrollState(SCROLL_STATE_DRAGGING);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    dispatchScrollState(SCROLL_STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    float dx = ev.getX() - downX;
                    dragging = false;
                    dispatchScrollState(SCROLL_STATE_SETTLING);
                    // Any drag turns one page by its direction alone; ViewPager weighs fling speed
                    // and distance.
                    if (dx < 0) {
                        setCurrentItem(curItem + 1, true);
                    } else if (dx > 0) {
                        setCurrentItem(curItem - 1, true);
                    }
                    dispatchScrollState(SCROLL_STATE_IDLE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    dispatchScrollState(SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
