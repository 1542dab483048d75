/*
 * Lists Combo entries as RecyclerView rows, each with a name, a date, a cap-mod label and a nested
 * list of the combo's skills. Each bind stores the Combo in the holder's combo field and as the
 * name view's tag. The holder's onClick uses that field to route three buttons: the card reports
 * onClickCombo, and fab_remove either opens the link or reports onRemoveCombo. fab_down folds or
 * unfolds the nested list without involving the listener.
 */
package com.brasatix.penmodapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.Combo;
import com.brasatix.penmodapp.util.CommonUtils;

import java.util.Arrays;
import java.util.List;

public class ShowComboAdapter extends RecyclerView.Adapter<ShowComboAdapter.ComboHolder> {
    private List<Combo> mData;
    private Context mContext;
    /**
     * Null until setOnClickComboListener is called. Without it, card clicks and removals are
     * ignored, but links still open and the list still toggles.
     */
    private OnClickComboListener event;

    public ShowComboAdapter(Context context, List<Combo> mData) {
        this.mData = mData;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ComboHolder holder, int position) {
        // onClick reads this field rather than the tag, so it must be assigned on every bind for
        // clicks to target the row shown.
        holder.combo = mData.get(position);
        holder.nameView.setTag(holder.combo);
        holder.nameView.setText(holder.combo.getName());
        holder.dateView.setText(holder.combo.getDate());
        // A mod value of 0 shows "Double Cap Mod"; any other value, for example 1, shows "Single
        // Cap Mod".
        holder.modView.setText(holder.combo.getMod() == 0 ? "Double Cap Mod" : "Single Cap Mod");

        // Skills are a single string split on " / ". For example, "A / B / C" gives three entries;
        // a string without the separator gives one, and an empty string gives one empty entry.
        String[] tricks = holder.combo.getSkills().split(" / ");
        // A new TextAdapter is built on every bind, so the nested list always shows the current
        // combo's skills.
        TextAdapter adapter = new TextAdapter(mContext, Arrays.asList(tricks));
        holder.trickList.setAdapter(adapter);

        // A combo with a non-empty link shows ic_web on fab_remove, any other ic_close. In onClick
        // that same button then opens the link instead of removing.
        if (holder.combo.getLink() != null && !holder.combo.getLink().isEmpty()) {
            holder.removeButton.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_web));
        } else {
            holder.removeButton.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_close));
        }
    }

    @NonNull
    @Override
    public ComboHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ComboHolder holder = new ComboHolder(View.inflate(mContext, R.layout.item_show_combo_view_holder, null));
        return holder;
    }

    public class ComboHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        TextView modView;
        TextView dateView;
        RecyclerView trickList;
        FloatingActionButton removeButton;
        FloatingActionButton downButton;
        Combo combo;

        public ComboHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            modView = itemView.findViewById(R.id.tv_mod);
            dateView = itemView.findViewById(R.id.tv_date);
            trickList = itemView.findViewById(R.id.rv_tricks);
            RelativeLayout rl_main = itemView.findViewById(R.id.rl_combo);

            itemView.findViewById(R.id.cv_add).setOnClickListener(this);
            itemView.findViewById(R.id.fab_remove).setOnClickListener(this);
            // Kept as a field so onBindViewHolder can change its icon for each combo.
            removeButton = itemView.findViewById(R.id.fab_remove);
            downButton = itemView.findViewById(R.id.fab_down);
            // All three clickable views share this holder as their listener, and onClick tells
            // them apart by id.
            downButton.setOnClickListener(this);

            customFont(itemView);
            // The nested list is configured once per holder, not on every bind.
            CommonUtils.configDefaultRecycleView(5, 10, trickList, mContext);
        }

        private void customFont(View itemView) {
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", nameView);
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf", dateView, modView);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.fab_remove:
                    // Repeats the link test from onBindViewHolder, so the action matches the icon
                    // shown. When a link exists it opens even if no listener is set.
                    if (combo.getLink() != null && !combo.getLink().isEmpty()) {
                        CommonUtils.goToLink(mContext, combo.getLink());
                    } else if (event != null) {
                        event.onRemoveCombo(combo);
                    }
                    break;
                case R.id.cv_add:
                    if (event != null) {
                        event.onClickCombo(combo);
                    }
                    break;
                case R.id.fab_down:
                    // The expanded state lives only in the nested list's visibility, which
                    // onBindViewHolder does not set.
                    if (trickList.getVisibility() == View.VISIBLE) {
                        trickList.setVisibility(View.GONE);
                        // A folded list shows ic_down on the button; an unfolded one shows ic_up.
                        downButton.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_down));
                    } else {
                        trickList.setVisibility(View.VISIBLE);
                        downButton.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_up));
                    }
                    break;
            }
        }
    }

    public void setOnClickComboListener(OnClickComboListener event) {
        this.event = event;
    }

    public interface OnClickComboListener {
        void onClickCombo(Combo combo);

        void onRemoveCombo(Combo combo);
    }

    /**
     * Replaces only the reference and calls no notify method; rows change only after the caller
     * triggers one.
     */
    public void setData(List<Combo> mData) {
        this.mData = mData;
    }
}
