/*
 * Lists TricksTipsModel entries, each row showing name and author, with an image loaded from
 * getImage. Each holder keeps the model it was last bound to. Tapping the rl_film view stores that
 * model's link on the HomeActivity and opens M005ShoppingFrg through showFragment, which adds it
 * to the back stack.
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
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.fragment.M005ShoppingFrg;
import com.brasatix.penmodapp.view.model.TricksTipsModel;

import java.util.List;

public class TricksTipsAdapter extends RecyclerView.Adapter<TricksTipsAdapter.TricksTipsHolder> {
    private List<TricksTipsModel> mData;
    /**
     * Must be a HomeActivity for clicks to work, because onClick casts it.
     */
    private final Context mContext;

    public TricksTipsAdapter(Context mContext, List<TricksTipsModel> mData) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TricksTipsHolder holder, int position) {
        TricksTipsModel trick = mData.get(position);
        // Kept on the holder so that a click uses the row currently bound, since holders are
        // recycled.
        holder.model = trick;
        holder.nameText.setText(trick.getName());
        holder.authorText.setText(trick.getAuthor());
        CommonUtils.downloadImageToView(mContext, holder.thumbnail, trick.getImage());
    }

    @NonNull
    @Override
    public TricksTipsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_how_to_film_view_holder, null);
        return new TricksTipsHolder(view);
    }

    /**
     * Replaces the list reference without copying it; this method issues no change notification.
     */
    public void setData(List<TricksTipsModel> mData) {
        this.mData = mData;
    }

    public class TricksTipsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;
        TextView authorText;
        ImageView thumbnail;
        TricksTipsModel model;

        public TricksTipsHolder(@NonNull View itemView) {
            super(itemView);
            // Both the root view and rl_film get this listener, but onClick handles only the
            // rl_film id; a click delivered to the root view matches no case and does nothing.
            itemView.setOnClickListener(this);
            nameText = itemView.findViewById(R.id.tv_name_film);
            authorText = itemView.findViewById(R.id.tv_author);
            thumbnail = itemView.findViewById(R.id.iv_youtube);
            itemView.findViewById(R.id.rl_film).setOnClickListener(this);

            customFont(itemView);
        }

        private void customFont(View v) {
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", nameText);
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf", authorText);
        }

        @Override
        public void onClick(View view) {
            // The link is stored on the activity before showFragment commits the transaction that
            // creates M005ShoppingFrg.
            switch (view.getId()) {
                case R.id.rl_film:
                    ((HomeActivity) mContext).setLinkShop(model.getLink());
                    ((HomeActivity) mContext).showFragment(M005ShoppingFrg.TAG);
                    break;
            }
        }
    }
}
