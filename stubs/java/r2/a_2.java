// Replacement for androidx.viewpager.widget.PagerAdapter under its shrunk name r2.a_2 (no registry serves it): the shrunk members map onto PagerAdapter's.
package r2;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class a_2 extends PagerAdapter {
    /** getCount() */
    public abstract int b();

    /** isViewFromObject(view, object) */
    public abstract boolean e(View view, Object object);

    /** instantiateItem(container, position) */
    public abstract Object d(ViewGroup container, int position);

    /** destroyItem(container, object) */
    public abstract void a(ViewGroup container, Object object);

    @Override
    public final int getCount() {
        return b();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return e(view, object);
    }

    /**
     * Unlike here, PagerAdapter's own default falls back to the View overload, which throws.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return d(container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, Object object) {
        a(container, object);
    }
}
