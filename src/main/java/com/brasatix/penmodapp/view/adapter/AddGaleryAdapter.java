/*
 * Shows either a list of mods or a list of materials, and each row toggles whether that item is in
 * the gallery. Both lists pass through CommonUtils when they are set, which sets their choose
 * flags before binding. typeViewMod decides which list getItemCount, onBindViewHolder and the
 * holder's click handler read. A tap flips the item's flag in place, redraws the button and
 * reports the id and type to the listener. The material list is only filled by setDataMateriral,
 * so call it before setTypeModMaterial(1) makes the adapter read that list.
 */
package com.brasatix.penmodapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.Material;
import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.util.CommonUtils;

import java.util.List;

/**
 * One list for either mods (type 0) or materials (type 1), chosen by setTypeModMaterial. Each row
 * has an add toggle; rows already stored in the "galery" preferences start toggled on.
 */
public class AddGaleryAdapter extends RecyclerView.Adapter<AddGaleryAdapter.AddGaleryHolder> {
    private List<Mod> mData;
    private List<Material> mDataMaterial;
    private Context mContext;
    /**
     * A value of 0 reads mData and any other value reads mDataMaterial. It starts at 0, so a new
     * adapter shows mods.
     */
    private int typeViewMod = 0;
    private OnClickAddGalery event;

    public AddGaleryAdapter(Context context, List<Mod> mData) {
        this.mContext = context;
        this.mData = CommonUtils.setChooseMod(context, mData);
    }

    @Override
    public int getItemCount() {
        // With any type other than 0, the count comes from mDataMaterial, which stays null until
        // setDataMateriral is called.
        return typeViewMod == 0 ? mData.size() : mDataMaterial.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AddGaleryHolder holder, int position) {
        // This is the same type test as in getItemCount and onClick, so all three work on the same
        // list.
        if (typeViewMod == 0) {
            Mod mod = mData.get(position);
            holder.id = mod.getId();
            holder.nameView.setText(mod.getName());
            holder.typeView.setText(mod.getModType());
            holder.setChoose(mod.isChoose());
        } else {
            Material material = mDataMaterial.get(position);
            holder.id = material.getId();
            holder.nameView.setText(material.getName());
            holder.typeView.setText(material.getMaterialType());
            holder.setChoose(material.isChoose());
        }
        // The bound position is kept so onClick can find the same element again in the current
        // list.
        holder.position = position;
    }

    @NonNull
    @Override
    public AddGaleryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddGaleryHolder(View.inflate(mContext, R.layout.item_add_galery_view_holder, null));
    }

    public class AddGaleryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        TextView typeView;
        TextView addView;
        /**
         * The id of the bound mod or material, which onClick reports as a string.
         */
        int id;
        int position;

        public AddGaleryHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            typeView = itemView.findViewById(R.id.tv_type);
            addView = itemView.findViewById(R.id.tv_add_galery);
            addView.setOnClickListener(this);
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", nameView);
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf", typeView, addView);
        }

        /**
         * Level 2 (blue, "Added") when chosen, level 1 (grey, "Add") otherwise.
         */
        void setChoose(boolean choose) {
            addView.getBackground().setLevel(choose ? 2 : 1);
            addView.setText(choose ? "Added" : "Add");
            addView.setTextColor(mContext.getResources().getColor(choose ? R.color.white : R.color.button_skill));
        }

        @Override
        public void onClick(View view) {
            // The row's flag is flipped here; the dialog keeps the id string it will save.
            boolean choose;
            // The flag is changed on the list element itself, so a later rebind of this row reads
            // the new state.
            if (typeViewMod == 0) {
                Mod mod = mData.get(position);
                choose = !mod.isChoose();
                mod.setChoose(choose);
            } else {
                Material material = mDataMaterial.get(position);
                choose = !material.isChoose();
                material.setChoose(choose);
            }
            setChoose(choose);
            if (event != null) {
                // This is sent for both directions of the toggle; the id and type alone do not say
                // whether the item was added or removed.
                event.onClickAdd(String.valueOf(id), typeViewMod);
            }
        }
    }

    /**
     * Only swaps the list; the caller must notify the adapter to redraw.
     */
    public void setData(List<Mod> mData) {
        this.mData = CommonUtils.setChooseMod(mContext, mData);
    }

    public void setDataMateriral(List<Material> mDataMaterial) {
        // Like setData, this only swaps the list after its choose flags are set, and the caller
        // must notify the adapter.
        this.mDataMaterial = CommonUtils.setChooseMat(mContext, mDataMaterial);
    }

    public void setTypeModMaterial(int typeViewMod) {
        this.typeViewMod = typeViewMod;
    }

    public void setEvent(OnClickAddGalery event) {
        this.event = event;
    }

    public interface OnClickAddGalery {
        void onClickAdd(String id, int typeViewMod);
    }
}
