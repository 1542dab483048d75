/*
 * Shows each string of the list as an image, parsed into a Uri and loaded by CommonUtils into the
 * holder's ImageView. Every image shares the keyDate fixed at construction. So a listener set
 * through setEvent can tell which day's group a tapped image belongs to.
 */
package com.brasatix.penmodapp.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.util.CommonUtils;

import java.util.List;

/**
 * Thumbnails of one date's image URIs. A tap reports the image's Uri together with that date.
 */
public class ImageCustomModAdapter extends RecyclerView.Adapter<ImageCustomModAdapter.ImageHolder> {
    private List<String> mData;
    private Context mContext;
    /**
     * One date for the whole adapter; every click reports this same value.
     */
    private String keyDate;
    private OnImageCustomListener event;

    public ImageCustomModAdapter(Context context, List<String> mData, String keyDate) {
        this.mData = mData;
        this.mContext = context;
        this.keyDate = keyDate;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null.
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // The parsed Uri stays on the holder, so a click reports the exact Uri that was loaded
        // into this recycled holder.
        holder.uri = Uri.parse(mData.get(position));
        CommonUtils.loadImageUriToView(mContext, holder.imageView, holder.uri);
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the width and height on the layout's root are dropped and
        // the LayoutManager's default layout parameters are used.
        return new ImageHolder(View.inflate(mContext, R.layout.item_image_custom_mod_view_holder, null));
    }

    public class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        Uri uri;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            // Only the image view takes the tap, not the rest of the item.
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps are ignored.
            if (event != null) {
                event.clickImage(uri, keyDate);
            }
        }
    }

    public void setEvent(OnImageCustomListener event) {
        this.event = event;
    }

    public interface OnImageCustomListener {
        void clickImage(Uri uri, String keyDate);
    }
}
