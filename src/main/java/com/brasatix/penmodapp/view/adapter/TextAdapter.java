/*
 * Lists plain strings in a RecyclerView, one per row. Tapping a row's cv_trick view looks up that
 * string as a skill name in the hosting HomeActivity's skill list. On a match, it records the
 * skill on the activity and shows a detail dialog. The dialog is created on first use and then
 * reused by every holder of this adapter.
 */
package com.brasatix.penmodapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.SkillAndSkillType;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.dialog.M002DetailSkillDialog;

import java.util.List;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextViewHolder> {
    private List<String> mData;
    private Context mContext;
    private OnClickFilmListener event;
    /**
     * Reached by all holders through the outer instance, so there is only one detail dialog per
     * adapter.
     */
    private BaseDialog m002DetailSkillDialog;

    public TextAdapter(Context mContext, List<String> mData) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        String trick = mData.get(position);
        // Stored on the holder so that onClick looks up the text of the row currently bound, not
        // the one the holder was created for.
        holder.text = trick;
        holder.textView.setTag(trick);
        holder.textView.setText(trick);
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_text_view_holder, null);
        return new TextViewHolder(view);
    }

    public void setData(List<String> mData) {
        this.mData = mData;
    }

    public void setOnClickFilmListener(OnClickFilmListener event) {
        this.event = event;
    }

    public interface OnClickFilmListener {
    }

    public class TextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;
        String text;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_text);
            itemView.findViewById(R.id.cv_trick).setOnClickListener(this);
            customFont(itemView);
        }

        private void customFont(View v) {
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf", textView);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // mContext must be a HomeActivity here; any other Context makes the cast throw
                // ClassCastException.
                case R.id.cv_trick:
                    SkillAndSkillType skill = CommonUtils.getSkillByName(text,
                            ((HomeActivity) mContext).getSkillList());
                    // If no skill matches the name, the tap does nothing.
                    if (skill != null) {
                        if (m002DetailSkillDialog == null) {
                            m002DetailSkillDialog = new M002DetailSkillDialog(mContext);
                        }
                        // Skipping while the dialog is showing stops a second tap from showing it
                        // again or replacing the chosen skill underneath it.
                        if (!m002DetailSkillDialog.isShowing()) {
                            ((HomeActivity) mContext).setChooseSkill(skill);
                            ((HomeActivity) mContext).showDialog(m002DetailSkillDialog);
                        }
                    }
                    break;
            }
        }
    }
}
