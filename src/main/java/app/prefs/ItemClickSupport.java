/*
 * Adds item click callbacks to a RecyclerView: the helper stores itself in the view's tag, listens
 * for children being attached, gives each attached child one shared click listener, and on a click
 * maps the child back to its adapter position for the registered OnItemClickListener.
 */
package app.prefs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnetix.tvremoteforall.R;

public final class ItemClickSupport {

    public final RecyclerView recyclerView;
    public ItemClickSupport.OnItemClickListener onItemClickListener;
    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    };

    public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void b(View view) {
            //用于实现点击RecyclerView的条目事件的监听
            if (onItemClickListener != null) {
                // Only children attached while a listener is set get the click listener, so rows
                // already on screen before setOnItemClickListener stay without it until they are
                // attached again.
                view.setOnClickListener(clickListener);
            }
        }

        @Override
        public void a() {
        }
    };

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //获取被点击的View,并获取这个view的ViewHolder,并从ViewHolder中获得ViewHolder的位置
            OnItemClickListener listener = onItemClickListener;
            if (listener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter has
                // pending changes, so receivers may see -1.
                listener.onItemClick(holder.getAdapterPosition(), v);
            }
        }
    };

    //初始化时经常使用，为RecyclerView添加addOnChildAttachStateChangeListener监听事件
    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    //RecyclerView条目点击事件
    @SuppressWarnings("UnusedDeclaration")
    public final ItemClickSupport setOnItemClickListener(ItemClickSupport.OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public static ItemClickSupport get(RecyclerView view) {
        // The constructor sets this tag, so repeated get calls on one RecyclerView return the same
        // helper instead of adding another attach listener.
        ItemClickSupport instance = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (instance == null) {
            instance = new ItemClickSupport(view);
        }
        return instance;
    }

    public interface OnItemClickListener {

        void onItemClick(int position, View v);
    }
}
