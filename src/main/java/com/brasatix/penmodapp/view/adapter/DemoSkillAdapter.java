package com.brasatix.penmodapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.SkillAndSkillType;
import com.brasatix.penmodapp.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Skill previews. The default type shows cards (name, type, level stars, video thumbnail); type 1
 * shows compact rows (name and type) for picking a trick. A tap reports the skill.
 */
public class DemoSkillAdapter extends RecyclerView.Adapter<DemoSkillAdapter.DemoSkillViewHolder> {
    private static final int TYPE_PICK = 1;
    private List<SkillAndSkillType> mData;
    private Context mContext;
    private OnClickSkillListener event;
    private int type;

    public DemoSkillAdapter(Context mContext, List<SkillAndSkillType> mData) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull DemoSkillViewHolder holder, int position) {
        SkillAndSkillType skill = mData.get(position);
        // Refreshed on every bind so a click reports the skill this recycled holder shows now.
        holder.skillItem = skill;
        holder.nameText.setText(skill.getName());
        holder.typeText.setText(skill.getSkillType());
        if (holder.getItemViewType() == TYPE_PICK) {
            return;
        }
        // Level 3 fills stars 1-3 and empties 4-5; every star is set because holders are reused.
        for (int i = 0; i < holder.stars.size(); i++) {
            holder.stars.get(i).setImageResource(i < skill.getLevel() ? R.drawable.ic_star2 : R.drawable.ic_star1);
        }
        // The link is a full watch URL; the video id starts at index 32.
        CommonUtils.downloadImageToView(mContext, holder.thumbnail,
                CommonUtils.createUrlDownloadThumnail(skill.getLink().substring(32)));
    }

    @NonNull
    @Override
    public DemoSkillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_PICK ? R.layout.item_skill_pick_view_holder : R.layout.item_demo_skill_view_holder;
        return new DemoSkillViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false), viewType);
    }

    /**
     * Only swaps the list; the caller must notify the adapter before the rows change.
     */
    public void setData(List<SkillAndSkillType> mData) {
        this.mData = mData;
    }

    /**
     * 1 shows compact pick rows; any other value shows cards. Set it before the list is shown.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setOnClickSkillListener(OnClickSkillListener event) {
        this.event = event;
    }

    public interface OnClickSkillListener {
        void onClickSkill(SkillAndSkillType skill);
    }

    public class DemoSkillViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;
        TextView typeText;
        List<ImageView> stars = new ArrayList<>();
        ImageView thumbnail;
        SkillAndSkillType skillItem;

        public DemoSkillViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            itemView.setOnClickListener(this);
            nameText = itemView.findViewById(R.id.tv_name_skill);
            typeText = itemView.findViewById(R.id.tv_type_skill);
            if (viewType != TYPE_PICK) {
                stars.add(itemView.findViewById(R.id.iv_star_1));
                stars.add(itemView.findViewById(R.id.iv_star_2));
                stars.add(itemView.findViewById(R.id.iv_star_3));
                stars.add(itemView.findViewById(R.id.iv_star_4));
                stars.add(itemView.findViewById(R.id.iv_star_5));
                thumbnail = itemView.findViewById(R.id.iv_youtube);
            }
            customFont();
        }

        private void customFont() {
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", nameText);
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf", typeText);
        }

        @Override
        public void onClick(View view) {
            if (event != null) {
                event.onClickSkill(skillItem);
            }
        }
    }
}
