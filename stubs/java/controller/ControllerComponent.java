// Replacement for ViewComponent's ViewControllerComponent (also named base.Controller in the code): the logic half of a layout, bound to its holder.
package controller;

public class ControllerComponent<VH extends LayoutViewHolder> {
    /** The holder of the layout this controller drives; null until attached. */
    public VH viewHolder;

    public void attachViewHolder(VH holder) {
        this.viewHolder = holder;
    }
}
