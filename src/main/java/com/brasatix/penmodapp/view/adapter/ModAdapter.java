/*
 * Binds a list of Mod entries into RecyclerView rows showing a name, info text, a five-star level
 * and a downloaded image. Each holder wires a click on its row container once, when it is created.
 * Each bind stores the current Mod as the name view's tag, and the click handler reads that tag
 * back and passes it to the listener set by setEvent. The nested OnClickListener is also the
 * listener type MaterialAdapter uses.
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
import com.brasatix.penmodapp.manager.entity.Material;
import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ModAdapter extends RecyclerView.Adapter<ModAdapter.ModViewHolder> {
    private List<Mod> mData;
    private Context mContext;
    /**
     * Null until setEvent is called; clicks are dropped while it is null.
     */
    private OnClickListener event;

    public ModAdapter(Context context, List<Mod> mData) {
        this.mData = mData;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ModViewHolder holder, int position) {
        Mod mod = mData.get(position);
        holder.nameView.setText(mod.getName());
        holder.infoView.setText(mod.getInfor());
        // Resets all stars on every bind: the first getLevel() become ic_star2 and the rest
        // ic_star1. For example, level 2 fills stars 0 and 1 and leaves 2 to 4 empty.
        for (int i = 0; i < holder.starViews.size(); i++) {
            if (i < mod.getLevel())
                holder.starViews.get(i).setImageResource(R.drawable.ic_star2);
            else
                holder.starViews.get(i).setImageResource(R.drawable.ic_star1);
        }
        // Rewritten on each bind, so a recycled holder's click reports the Mod currently
        // displayed.
        holder.nameView.setTag(mod);
        // Unlike MaterialAdapter, the image address is taken whole from the Mod.
        CommonUtils.downloadImageToView(mContext, holder.modImage, mod.getImage());
    }

    @NonNull
    @Override
    public ModViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent; RecyclerView attaches the row itself.
        ModViewHolder holder = new ModViewHolder(View.inflate(mContext, R.layout.item_mod_view_holder, null));
        return holder;
    }

    public class ModViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        TextView infoView;
        /**
         * Kept in order from star 1 to star 5, because the bind loop compares each index against
         * the level.
         */
        List<ImageView> starViews = new ArrayList<>();
        ImageView modImage;

        public ModViewHolder(@NonNull View itemView) {

            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            infoView = itemView.findViewById(R.id.tv_info);
            starViews.add(itemView.findViewById(R.id.iv_star_1));
            starViews.add(itemView.findViewById(R.id.iv_star_2));
            starViews.add(itemView.findViewById(R.id.iv_star_3));
            starViews.add(itemView.findViewById(R.id.iv_star_4));
            starViews.add(itemView.findViewById(R.id.iv_star_5));
            modImage = itemView.findViewById(R.id.iv_mod);

            // Only the container gets the listener, and onClick checks its id before calling back.
            itemView.findViewById(R.id.rl_mod_view_holder).setOnClickListener(this);
            customFont(itemView);
        }

        private void customFont(View itemView) {
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", nameView);
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf", infoView);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.rl_mod_view_holder) {
                if (ModAdapter.this.event != null) {
                    // The cast holds because onBindViewHolder tags nameView with a Mod.
                    ModAdapter.this.event.onClickShow((Mod) nameView.getTag());
                }
            }
        }
    }

    /**
     * Shared by ModAdapter and MaterialAdapter. Both callbacks are empty by default, so an
     * implementer overrides only the one its list uses.
     */
    public interface OnClickListener {
        /**
         * Called by this adapter's row click with the tagged Mod.
         */
        default void onClickShow(Mod mod) {}

        /**
         * Called from MaterialAdapter's row click; this adapter never calls it.
         */
        default void onClickShowMaterialDialog(Material mat) {}
    }

    /**
     * Clicks read the field at the moment they happen, so replacing the listener takes effect at
     * once.
     */
    public void setEvent(OnClickListener event) {
        this.event = event;
    }
}
