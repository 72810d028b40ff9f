/*
 * Lists devices by name, one row per DeviceEntry in tvs. Rows are inflated with the activity's
 * inflater, and a bind sets only the name text.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnetix.tvremoteforall.R;

import model.DeviceEntry;

import java.util.ArrayList;

public final class DeviceAdapter extends RecyclerView.Adapter {

    public static final class TvViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public TvViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_name);
            // The listener is set once per holder when it is created, not on each bind, and its
            // onClick does nothing, so tapping a row has no effect.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    public Activity activity;
    /**
     * Held by reference; the item count and the bound names follow the caller's list.
     */
    public ArrayList<DeviceEntry> tvs;

    public DeviceAdapter(Activity activity, ArrayList<DeviceEntry> tvs) {
        this.activity = activity;
        this.tvs = tvs;
    }

    @Override
    public int getItemCount() {
        return tvs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.tv_item, parent, false);
        return new TvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TvViewHolder viewHolder = (TvViewHolder) holder;
        // position indexes tvs directly, so it must be below tvs.size().
        viewHolder.nameView.setText(tvs.get(position).name);

    }
}
