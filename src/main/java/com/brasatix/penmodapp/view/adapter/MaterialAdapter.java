/*
 * Binds a list of Material entries into RecyclerView rows, each showing a name, info text, a
 * five-star level and an image fetched by address. onCreateViewHolder inflates a row and wires its
 * clicks once. onBindViewHolder fills the row for a position and stores the bound Material as the
 * name view's tag. The holder's click handler reads that tag back and reports it to the listener
 * set through setEvent. The listener type comes from ModAdapter, and this adapter calls only its
 * material callback.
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
import com.brasatix.penmodapp.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.MaterialViewHolder> {
    /**
     * Held by reference, not copied, so getItemCount and onBindViewHolder both read the caller's
     * list directly.
     */
    private List<Material> mData;
    private Context mContext;
    /**
     * Null until setEvent is called; while it is null, row clicks are ignored.
     */
    private ModAdapter.OnClickListener event;

    public MaterialAdapter(Context context, List<Material> mData) {
        this.mData = mData;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialViewHolder holder, int position) {
        Material mat = mData.get(position);
        holder.nameView.setText(mat.getName());
        holder.infoView.setText(mat.getInfor());
        // Each star is set on every bind, so a recycled holder keeps nothing from its earlier row.
        // The first getLevel() stars get ic_star2 and the rest get ic_star1. For example, level 3
        // fills stars 0 to 2 and empties 3 and 4; a level of 0 or less leaves all five empty, and
        // 5 or more fills all five.
        for (int i = 0; i < holder.starViews.size(); i++) {
            if (i < mat.getLevel())
                holder.starViews.get(i).setImageResource(R.drawable.ic_star2);
            else
                holder.starViews.get(i).setImageResource(R.drawable.ic_star1);
        }
        // Holders are recycled, so the tag is rewritten on each bind and onClick reports the
        // material shown now.
        holder.nameView.setTag(mat);
        // The image address joins a fixed site prefix, the material's link and an "m.jpg" suffix.
        CommonUtils.downloadImageToView(mContext, holder.materialImage, "https://psershop.com" + mat.getLink() + "m.jpg");
    }

    @NonNull
    @Override
    public MaterialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row is not attached here; RecyclerView attaches it.
        MaterialViewHolder holder = new MaterialViewHolder(View.inflate(mContext, R.layout.item_material_view_holder, null));
        return holder;
    }

    public class MaterialViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        TextView infoView;
        /**
         * The index order matches stars 1 to 5, which the level comparison in onBindViewHolder
         * relies on.
         */
        List<ImageView> starViews = new ArrayList<>();
        ImageView materialImage;

        public MaterialViewHolder(@NonNull View itemView) {

            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            infoView = itemView.findViewById(R.id.tv_info);
            starViews.add(itemView.findViewById(R.id.iv_star_1));
            starViews.add(itemView.findViewById(R.id.iv_star_2));
            starViews.add(itemView.findViewById(R.id.iv_star_3));
            starViews.add(itemView.findViewById(R.id.iv_star_4));
            starViews.add(itemView.findViewById(R.id.iv_star_5));
            materialImage = itemView.findViewById(R.id.iv_material);

            itemView.findViewById(R.id.iv_add).setOnClickListener(this);
            itemView.findViewById(R.id.rl_material_view_holder).setOnClickListener(this);
            customFont(itemView);
        }

        private void customFont(View itemView) {
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", nameView);
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf", infoView);
        }

        @Override
        public void onClick(View view) {
            // Only the row container's id leads to the callback.
            if (view.getId() == R.id.rl_material_view_holder) {
                if (MaterialAdapter.this.event != null) {
                    MaterialAdapter.this.event.onClickShowMaterialDialog((Material) nameView.getTag());
                }
            }
        }
    }

    /**
     * Holders read the field when a click happens, so a listener set later also applies to rows
     * that already exist.
     */
    public void setEvent(ModAdapter.OnClickListener event) {
        this.event = event;
    }
}
