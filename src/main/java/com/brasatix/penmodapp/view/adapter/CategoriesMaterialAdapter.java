/*
 * Binds a list of type models to tiles in a RecyclerView and loads each tile's image through
 * CommonUtils. Binding stores the model in the name view's tag. The holder's click handler,
 * attached to the card, reads that tag back and passes it to the OnModCallBack given through
 * setOnCallBack. Without a callback, a tap does nothing.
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
import com.brasatix.penmodapp.view.event.OnModCallBack;
import com.brasatix.penmodapp.view.model.TypeViewModel;

import java.util.List;

/**
 * Category tiles (image and name) of the mod and material types. A tap hands the tile's type to
 * the moddings screen through onClickTypeView.
 */
public class CategoriesMaterialAdapter extends RecyclerView.Adapter<CategoriesMaterialAdapter.CategoryViewHolder> {
    private List<TypeViewModel> mData;
    private Context mContext;
    private OnModCallBack callBack;

    public CategoriesMaterialAdapter(List<TypeViewModel> mData, Context context) {
        this.mData = mData;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        TypeViewModel type = mData.get(position);
        holder.nameView.setText(type.getName());
        // onClick reads the type back from this tag.
        holder.nameView.setTag(type);
        // The image is requested on every bind, so a recycled tile asks for the image of the type
        // it now shows.
        CommonUtils.downloadImageToView(mContext, holder.typeImage, type.getImage());
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(View.inflate(mContext, R.layout.item_categories_material_view_holder, null));
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        ImageView typeImage;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            typeImage = itemView.findViewById(R.id.iv_category);
            // Only the card takes taps, and onClick checks for its id before reading the tag.
            itemView.findViewById(R.id.cv_category).setOnClickListener(this);
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", nameView);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.cv_category) {
                if (callBack != null) {
                    // The tag is rewritten in every bind, so it holds the type this holder
                    // currently shows.
                    callBack.onClickTypeView((TypeViewModel) nameView.getTag());
                }
            }
        }
    }

    public void setOnCallBack(OnModCallBack callBack) {
        // This can be set after the list is showing, because holders read the field when a click
        // happens.
        this.callBack = callBack;
    }
}
