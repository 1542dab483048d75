/*
 * Shows a list of SkillAndSkillType items in a RecyclerView, each row with name, type, a five-star
 * level and a thumbnail image. onCreateViewHolder inflates a row and its holder looks up the views
 * once. onBindViewHolder then fills those views from the list entry and stores that entry on the
 * holder. A row click hands the stored entry to the optional OnClickSkillListener.
 */
package com.brasatix.penmodapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.SkillAndSkillType;
import com.brasatix.penmodapp.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.SkillViewHolder> {
    /**
     * Held by reference and read on every bind; it must be non-null before getItemCount is called.
     */
    private List<SkillAndSkillType> mData;
    private Context mContext;
    /**
     * Optional callback; while it is null, row clicks do nothing.
     */
    private OnClickSkillListener event;

    public SkillAdapter(Context mContext, List<SkillAndSkillType> mData) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SkillViewHolder holder, int position) {
        SkillAndSkillType skill = mData.get(position);
        // The holder keeps the bound item so that onClick reports the row currently shown, since
        // holders are recycled across positions.
        holder.skillItem = skill;
        holder.nameText.setText(skill.getName());
        holder.typeText.setText(skill.getSkillType());
        // Every star is reset on each bind because a recycled holder may still show another
        // skill's stars. For level 3 over five stars, indices 0 to 2 get ic_star2 and indices 3
        // and 4 get ic_star1; a level of 0 or below leaves all five as ic_star1.
        for (int i = 0; i < holder.stars.size(); i++) {
            if(i < skill.getLevel()) {
                holder.stars.get(i).setImageResource(R.drawable.ic_star2);
            } else {
                holder.stars.get(i).setImageResource(R.drawable.ic_star1);
            }
        }
        // Keeps the link text after its first 32 characters as the thumbnail id; a link shorter
        // than 32 characters throws StringIndexOutOfBoundsException here.
        String idThumb = skill.getLink().substring(32);
        CommonUtils.downloadImageToView(mContext, holder.thumbnail,
                CommonUtils.createUrlDownloadThumnail(idThumb));
    }

    @NonNull
    @Override
    public SkillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_skill_view_holder, null);
        return new SkillViewHolder(view);
    }

    /**
     * Swaps the list reference without copying it; this method issues no change notification
     * itself.
     */
    public void setData(List<SkillAndSkillType> mData) {
        this.mData = mData;
    }

    public void setOnClickSkillListener(OnClickSkillListener event) {
        this.event = event;
    }

    public interface OnClickSkillListener {
        void onClickSkill(SkillAndSkillType skill);
    }

    public class SkillViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;
        TextView typeText;
        List<ImageView> stars;
        ImageView thumbnail;
        SkillAndSkillType skillItem;

        public SkillViewHolder(@NonNull View itemView) {
            super(itemView);
            stars = new ArrayList<ImageView>();
            itemView.setOnClickListener(this);
            nameText = itemView.findViewById(R.id.tv_name_skill);
            typeText = itemView.findViewById(R.id.tv_type_skill);
            // Order matters: index 0 is iv_star_1, so the bind loop fills stars from iv_star_1
            // upward.
            stars.add(itemView.findViewById(R.id.iv_star_1));
            stars.add(itemView.findViewById(R.id.iv_star_2));
            stars.add(itemView.findViewById(R.id.iv_star_3));
            stars.add(itemView.findViewById(R.id.iv_star_4));
            stars.add(itemView.findViewById(R.id.iv_star_5));
            thumbnail = itemView.findViewById(R.id.iv_youtube);
            RelativeLayout rl = itemView.findViewById(R.id.rl_skill);
            customFont(itemView);
        }

        private void customFont(View v) {
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", nameText);
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf", typeText);
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Light.otf",
                    v.findViewById(R.id.tv_level), v.findViewById(R.id.tv_type));
        }

        /**
         * The listener is read at click time, so one set after rows were bound still receives
         * clicks.
         */
        @Override
        public void onClick(View view) {
            if (event != null) {
                event.onClickSkill(skillItem);
            }
        }
    }
}
