/*
 * Binds a list of language rows into a RecyclerView, inflating item_language for each and filling
 * its flag, name and radio mark. A row counts as chosen when its own selected flag is set or its
 * code equals selectedLanguage. A tap only passes the row's code to the callback; the marks change
 * only after setSelectedLanguage and a rebind.
 */
package oe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnetix.tvremoteforall.R;

import java.util.List;
import java.util.Objects;

import functional.Function1;

/**
 * The language list: one row per language (flag, name, a mark on the chosen one). Tapping a row
 * hands its code to {@code onLanguageSelected}; the screen then marks it.
 */
public final class LanguageAdapter extends RecyclerView.Adapter {

    /**
     * Holds the three row views, looked up once per inflated row so that binding does no further
     * lookups.
     */
    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextView name;
        public final RadioButton mark;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.language_flag);
            name = itemView.findViewById(R.id.language_name);
            mark = itemView.findViewById(R.id.language_mark);
        }
    }

    public final Context context;
    public final List<LanguageItem> items;
    public final Function1<String, ?> onLanguageSelected;
    public String selectedLanguage;

    public LanguageAdapter(Context context, List<LanguageItem> items, Function1<String, ?> onLanguageSelected) {
        this.context = context;
        this.items = items;
        this.onLanguageSelected = onLanguageSelected;
    }

    /** Remembers the chosen code; rows show it once the list is redrawn. */
    public void setSelectedLanguage(String code) {
        this.selectedLanguage = code;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LanguageViewHolder holder = (LanguageViewHolder) viewHolder;
        LanguageItem item = items.get(position);
        holder.flag.setImageResource(item.flag);
        holder.name.setText(item.name);
        // Either check marks a row, so an item whose selected flag is true stays checked after
        // another code is chosen; e.g. with selectedLanguage "ar" and an "en" item flagged
        // selected, both rows show checked.
        boolean chosen = item.selected || Objects.equals(item.code, selectedLanguage);
        holder.mark.setChecked(chosen);
        holder.itemView.setSelected(chosen);
        // A new listener is set on every bind and captures this position's item, so a recycled
        // view reports the code of the row it now shows.
        holder.itemView.setOnClickListener(v -> onLanguageSelected.apply(item.code));
    }
}
