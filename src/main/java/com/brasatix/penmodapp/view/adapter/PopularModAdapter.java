/*
 * Binds a list of Mod entries into compact RecyclerView rows showing only a name, a five-star
 * level and a downloaded image. Each bind tags the name view with the current Mod. The click
 * listener on the card, wired once when the holder is created, reads that tag and passes the Mod
 * to this adapter's own OnClickListener. Unlike ModAdapter's interface, its single method has no
 * default body, so an implementer must provide it.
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
import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PopularModAdapter extends RecyclerView.Adapter<PopularModAdapter.ModViewHolder> {
    private List<Mod> mData;
    private Context mContext;
    /**
     * Null until setEvent is called; card clicks are ignored until then.
     */
    private PopularModAdapter.OnClickListener event;

    public PopularModAdapter(Context context, List<Mod> mData) {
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
        // Each star is reset on every bind. For example, level 4 fills stars 0 to 3 with ic_star2
        // and leaves star 4 as ic_star1; a level of 0 or less leaves all five as ic_star1.
        for (int i = 0; i < holder.starViews.size(); i++) {
            if (i < mod.getLevel())
                holder.starViews.get(i).setImageResource(R.drawable.ic_star2);
            else
                holder.starViews.get(i).setImageResource(R.drawable.ic_star1);
        }
        // Rewritten on each bind, so a click on a recycled card reports the Mod displayed now.
        holder.nameView.setTag(mod);
        CommonUtils.downloadImageToView(mContext, holder.modImage, mod.getImage());
    }

    @NonNull
    @Override
    public ModViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent; RecyclerView attaches the row itself.
        ModViewHolder holder = new ModViewHolder(View.inflate(mContext, R.layout.item_popular_mod_view_holder, null));
        return holder;
    }

    public class ModViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        /**
         * Kept in order from star 1 to star 5 for the index-against-level test in
         * onBindViewHolder.
         */
        List<ImageView> starViews = new ArrayList<>();
        ImageView modImage;

        public ModViewHolder(@NonNull View itemView) {

            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            starViews.add(itemView.findViewById(R.id.iv_star_1));
            starViews.add(itemView.findViewById(R.id.iv_star_2));
            starViews.add(itemView.findViewById(R.id.iv_star_3));
            starViews.add(itemView.findViewById(R.id.iv_star_4));
            starViews.add(itemView.findViewById(R.id.iv_star_5));
            modImage = itemView.findViewById(R.id.iv_mod);

            // The holder listens only on the card view, whose id onClick checks.
            itemView.findViewById(R.id.cv_mod).setOnClickListener(this);
            customFont(itemView);
        }

        private void customFont(View itemView) {
            // This row has a single text view, so only the name gets a font.
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf", nameView);
        }

        @Override
        public void onClick(View view) {
            // The id check passes only for the card view registered in the constructor.
            if (view.getId() == R.id.cv_mod) {
                if (PopularModAdapter.this.event != null) {
                    PopularModAdapter.this.event.onClickShow((Mod) nameView.getTag());
                }
            }
        }
    }

    public interface OnClickListener {
        void onClickShow(Mod mod);
    }

    /**
     * The field is read at click time, so a new listener applies to existing rows at once.
     */
    public void setEvent(PopularModAdapter.OnClickListener event) {
        this.event = event;
    }
}
