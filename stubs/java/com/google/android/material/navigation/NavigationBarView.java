// Replacement for com.google.android.material.navigation.NavigationBarView (no registry serves it here): a bar of tappable items built from a menu resource.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.android.internal.view.menu.MenuItemImpl;
import com.android.internal.view.menu.MenuPresenter;
import com.android.internal.view.menu.MenuView;
import com.android.internal.view.menu.SubMenuBuilder;

/**
 * Holds a menu (inflated with android.view.MenuInflater from the layout's {@code app:menu} or
 * from inflateMenu) and shows one child view per visible item, with the item's id, icon and title.
 * Tapping an item asks the OnItemSelectedListener; if it answers true the item becomes the checked
 * (selected) one. Tapping the selected item again goes to the OnItemReselectedListener.
 */
public abstract class NavigationBarView extends FrameLayout {

    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public interface OnItemReselectedListener {
        void onNavigationItemReselected(MenuItem item);
    }

    private final MenuBuilder menu;
    private final LinearLayout itemsRow;
    private OnItemSelectedListener selectedListener;
    private OnItemReselectedListener reselectedListener;
    private ColorStateList itemTint;
    /** the menu holds its presenters weakly, so this view keeps it */
    private final Presenter presenter = new Presenter();
    /** the position of the last checked item, kept across menu.clear() and inflateMenu */
    private int selectedPosition;

    public NavigationBarView(Context context) {
        this(context, null);
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        menu = new MenuBuilder(context);
        itemsRow = new LinearLayout(context);
        itemsRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemsRow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // These colours are fixed. Material builds the default item colours from the theme.
        itemTint = new ColorStateList(
                new int[][] {new int[] {android.R.attr.state_selected}, new int[0]},
                new int[] {Color.rgb(0x1E, 0x88, 0xE5), Color.GRAY});
        menu.addMenuPresenter(presenter);
        int menuRes = 0;
        if (attrs != null) {
            // Only an attribute named menu is read. Material also reads itemIconTint,
            // itemTextColor, labelVisibilityMode and its other styled attributes, all of which
            // this stub ignores.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("menu".equals(attrs.getAttributeName(i))) {
                    menuRes = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        if (menuRes != 0) {
            inflateMenu(menuRes);
        }
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * This stub returns 5 unless a subclass overrides it, while in Material the method is
     * abstract. Nothing enforces the limit here: inflateMenu accepts any number of items, whereas
     * Material's menu throws IllegalArgumentException once more than this many are added.
     */
    public int getMaxItemCount() {
        return 5;
    }

    public void inflateMenu(int resId) {
        menu.stopDispatchingItemsChanged();
        try {
            new MenuInflater(getContext()).inflate(resId, menu);
            boolean anyChecked = false;
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                item.setCheckable(true);
                if (item instanceof MenuItemImpl) {
                    ((MenuItemImpl) item).setExclusiveCheckable(true);
                }
                anyChecked |= item.isChecked();
            }
            if (!anyChecked && menu.size() > 0) {
                // as material does: the item at the position selected before stays selected
                menu.getItem(Math.min(selectedPosition, menu.size() - 1)).setChecked(true);
            }
        } finally {
            menu.startDispatchingItemsChanged();
        }
        rebuildItems();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setOnItemReselectedListener(OnItemReselectedListener listener) {
        this.reselectedListener = listener;
    }

    public int getSelectedItemId() {
        int selected = 0;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isChecked()) {
                selected = item.getItemId();
            }
        }
        return selected;
    }

    /** Selects the item with this id as a tap would (the listener is asked). */
    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            performSelect(item);
        }
    }

    public void setItemIconTintList(ColorStateList tint) {
        itemTint = tint;
        rebuildItems();
    }

    public void setItemTextColor(ColorStateList textColor) {
        // The text colour also replaces the icon tint, because this stub keeps one shared colour
        // list. In Material, icon tint and text colour are set separately.
        itemTint = textColor;
        rebuildItems();
    }

    void performSelect(MenuItem item) {
        if (!item.isEnabled()) {
            return;
        }
        if (item.isChecked() && item.getItemId() == getSelectedItemId()) {
            if (reselectedListener != null) {
                reselectedListener.onNavigationItemReselected(item);
                return;
            }
        }
        boolean select = selectedListener == null || selectedListener.onNavigationItemSelected(item);
        if (select) {
            item.setChecked(true);
        }
        rebuildItems();
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** Makes one child view per visible menu item, marking the checked one selected. */
    void rebuildItems() {
        itemsRow.removeAllViews();
        int selectedId = getSelectedItemId();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setId(item.getItemId());
            cell.setClickable(true);
            cell.setFocusable(true);
            cell.setEnabled(item.isEnabled());
            cell.setContentDescription(item.getTitle());
            cell.setPadding(0, dp(6), 0, dp(6));
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(item.getIcon());
                icon.setImageTintList(itemTint);
                cell.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            }
            TextView label = new TextView(getContext());
            label.setText(item.getTitle());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(itemTint);
            label.setGravity(Gravity.CENTER);
            cell.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            boolean selected = item.getItemId() == selectedId && item.isChecked();
            if (selected) {
                selectedPosition = i;
            }
            cell.setSelected(selected);
            cell.setActivated(selected);
            cell.setOnClickListener(v -> performSelect(item));
            itemsRow.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** Keeps the item views in step with changes made straight on the menu (clear, setChecked ...). */
    private final class Presenter implements MenuPresenter {
        @Override
        public void initForMenu(Context context, MenuBuilder m) {
        }

        @Override
        public MenuView getMenuView(ViewGroup root) {
            return null;
        }

        @Override
        public void updateMenuView(boolean cleared) {
            rebuildItems();
        }

        @Override
        public void setCallback(MenuPresenter.Callback cb) {
        }

        @Override
        public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
            return false;
        }

        @Override
        public void onCloseMenu(MenuBuilder m, boolean allMenusAreClosing) {
        }

        @Override
        public boolean flagActionItems() {
            return false;
        }

        @Override
        public boolean expandItemActionView(MenuBuilder m, MenuItemImpl item) {
            return false;
        }

        @Override
        public boolean collapseItemActionView(MenuBuilder m, MenuItemImpl item) {
            return false;
        }

        @Override
        public int getId() {
            return 0;
        }

        @Override
        public Parcelable onSaveInstanceState() {
            // Nothing is saved, so after the view is recreated the checked item is not restored.
            // Material's bar keeps its menu presenter states, including the selected item, in its
            // own saved state.
            return null;
        }

        @Override
        public void onRestoreInstanceState(Parcelable state) {
        }
    }
}
