// Replacement for ViewComponent's ComponentViewHolder (also named base.BaseHolder in the code): a layout's root view and its container.
package controller;

import android.view.View;
import android.view.ViewGroup;

public class LayoutViewHolder {
    public final View view;
    /** Same view as {@link #view}, under the name RecyclerView-style callers use. */
    public final View itemView;
    /** The root view as a ViewGroup (children are added here), or null when it is not one. */
    public final ViewGroup container;

    public LayoutViewHolder(View view) {
        this.view = view;
        this.itemView = view;
        this.container = view instanceof ViewGroup ? (ViewGroup) view : null;
    }
}
