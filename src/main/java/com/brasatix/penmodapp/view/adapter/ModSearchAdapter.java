/*
 * Shows mod search suggestions as RecyclerView rows, each with a name, a type label and an icon
 * chosen by the suggestion's id. Each bind stores the suggestion's name as the name view's tag. A
 * listener attached to the whole row when the holder is created reads that string back and hands
 * it to OnClickSearch. setData swaps the list the adapter reads from.
 */
package com.brasatix.penmodapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.model.ModSuggest;

import java.util.List;

public class ModSearchAdapter extends RecyclerView.Adapter<ModSearchAdapter.SearchViewHolder> {
    private List<ModSuggest> mData;
    private Context mContext;
    /**
     * Null until setOnClickSearch is called; clicks do nothing until then.
     */
    private OnClickSearch event;

    public ModSearchAdapter(Context context, List<ModSuggest> mData) {
        this.mData = mData;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        ModSuggest mod = mData.get(position);
        holder.nameView.setText(mod.getName());
        holder.typeView.setText(mod.getType());
        // An id of 0 selects ic_pen and any other id selects ic_fountain_pen_tip. Both branches
        // set the image, so a recycled holder never keeps its earlier icon.
        if (mod.getId() == 0) {
            holder.penImage.setImageResource(R.drawable.ic_pen);
        } else
            holder.penImage.setImageResource(R.drawable.ic_fountain_pen_tip);
        // Only the name is stored on the tag, so the listener receives a String rather than the
        // ModSuggest.
        holder.nameView.setTag(mod.getName());
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchViewHolder holder = new SearchViewHolder(View.inflate(mContext, R.layout.item_mod_suggest_view_holder, null));
        return holder;
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        protected TextView nameView;
        protected TextView typeView;
        protected ImageView penImage;

        public SearchViewHolder(final View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name_mod);
            typeView = itemView.findViewById(R.id.tv_type_mod);
            penImage = itemView.findViewById(R.id.iv_pen);
            // The anonymous listener reads the adapter's event field when clicked, so a listener
            // set after the rows exist still receives clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (event != null) {
                        event.onClickItemSearch((String) nameView.getTag());
                    }
                }
            });
            customFont(itemView);
        }

        private void customFont(View itemView) {
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", nameView);
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf", typeView);
        }
    }

    public void setOnClickSearch(OnClickSearch event) {
        this.event = event;
    }

    public interface OnClickSearch {
        void onClickItemSearch(String name);
    }

    /**
     * Replaces only the reference and calls no notify method, so the rows change only when the
     * caller triggers one.
     */
    public void setData(List<ModSuggest> mData) {
        this.mData = mData;
    }
}
