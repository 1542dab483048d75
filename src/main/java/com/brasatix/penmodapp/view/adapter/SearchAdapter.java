/*
 * Shows skill suggestions as RecyclerView rows, each with a name and a type. Each bind tags the
 * name view with the suggestion's name. The holder is the click listener of the whole row and
 * passes that string to OnClickSearch. setData swaps the backing list.
 */
package com.brasatix.penmodapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.model.SkillSuggest;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
    private List<SkillSuggest> mData;
    private Context mContext;
    /**
     * Null until setOnClickSearch is called; clicks are ignored until then.
     */
    private OnClickSearch event;

    public SearchAdapter(Context context, List<SkillSuggest> mData) {
        this.mData = mData;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        SkillSuggest skill = mData.get(position);
        holder.nameView.setText(skill.getName());
        holder.typeView.setText(skill.getType());
        // Only the name is stored, so the listener gets a String, not the SkillSuggest.
        holder.nameView.setTag(skill.getName());
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchViewHolder holder = new SearchViewHolder(View.inflate(mContext, R.layout.item_skill_suggest_view_holder, null));
        return holder;
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView nameView;
        protected TextView typeView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name_skill);
            typeView = itemView.findViewById(R.id.tv_type_skill);
            // The whole row is clickable, so onClick needs no id check.
            itemView.setOnClickListener(this);

            // Typefaces do not depend on the bound item, so they are set once per holder rather
            // than on every bind.
            nameView.setTypeface(CommonUtils.getTypeface("fonts/MontserratAlternates-Bold.otf"));
            typeView.setTypeface(CommonUtils.getTypeface("fonts/MontserratAlternates-Regular.otf"));
        }

        @Override
        public void onClick(View view) {
            // The adapter's field is read at click time, so the listener can be set after the rows
            // are created.
            if (event != null) {
                event.onClickItemSearch((String) nameView.getTag());
            }
        }
    }

    public void setOnClickSearch(OnClickSearch event) {
        this.event = event;
    }

    public interface OnClickSearch {
        void onClickItemSearch(String name);
    }

    /**
     * Replaces only the reference and calls no notify method; the caller must trigger one for the
     * rows to change.
     */
    public void setData(List<SkillSuggest> mData) {
        this.mData = mData;
    }
}
