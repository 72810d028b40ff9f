/*
 * Shows list items in a grid where items of type 0 act as section headers across a full row and
 * every other item fills one cell. The constructor installs a span lookup on the caller's
 * GridLayoutManager. That lookup, getItemViewType, onCreateViewHolder and onBindViewHolder all
 * test the same type 0, so a header always gets the header layout, a full-row span and its title
 * bound.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnetix.tvremoteforall.R;

import model.CategoryItem;
import model.ListItem;

import java.util.List;

public final class AppsAdapter extends RecyclerView.Adapter {

    public static final class GridViewHolder extends RecyclerView.ViewHolder {
        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Span size returned for a header; the header covers the whole row only when this equals the
     * layout manager's column count.
     */
    public final int spanCount;
    /**
     * Held by reference, not copied, so the adapter reads the caller's current list.
     */
    public List<ListItem> items;

    public AppsAdapter(List<ListItem> data, GridLayoutManager layoutManager, int spanCount) {
        this.items = data;
        this.spanCount = spanCount;
        // Headers take the whole row, other items a single cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With spanCount 4, a header at position 0 gets 4 and an item at position 1 gets
                // 1.
                return isHeaderPosition(position) ? AppsAdapter.this.spanCount : 1;
            }
        });
    }

    public boolean isHeaderPosition(int position) {
        // The range check lets the span lookup ask about any position; positions outside the list
        // count as non-headers and get span 1.
        return position >= 0 && position < items.size() && items.get(position).getType() == 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType() == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_grid_header, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_grid_item, parent, false);
        }
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GridViewHolder h = (GridViewHolder) holder;
        if (isHeaderPosition(position)) {
            TextView headerView = h.itemView.findViewById(R.id.tv_header);
            // The cast assumes every type 0 item is a CategoryItem.
            headerView.setText(((CategoryItem) items.get(position)).title);
        } else {
            View itemView = h.itemView;
            ImageView iv = itemView.findViewById(com.google.android.material.R.id.image);
            itemView.setOnClickListener(new NoopClickListener());
        }
    }
}
