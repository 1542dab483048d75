/*
 * Feeds a ViewPager with one page per ImageModel, each page being an inflated layout that holds a
 * single image. instantiateItem loads either the full source with a placeholder or the
 * low-resolution source, depending on the high flag. The adapter itself is the click listener of
 * every image. A click passes the full source of the tapped model to OnHandleImageListener,
 * whichever size is on screen.
 */
package com.brasatix.penmodapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.model.ImageModel;

import java.util.List;

public class MoreImageAdapter extends PagerAdapter implements View.OnClickListener {
    private Context mContext;
    private List<ImageModel> mData;
    /**
     * False by default, which selects the low-resolution source. It is read only in
     * instantiateItem, so setHigh affects pages created afterwards, not pages already in place.
     */
    private boolean high;
    private MoreImageAdapter.OnHandleImageListener event;

    public MoreImageAdapter(Context context, List<ImageModel> mData) {
        this.mContext = context;
        this.mData = mData;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page layout itself as the key, so equality with the view is
        // enough.
        return view.equals(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the layout added in instantiateItem, so removing it undoes that addView.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageModel model = mData.get(position);
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_more_image_view_holder, container, false);
        ImageView view = layout.findViewById(R.id.iv_more);
        if (high) {
            CommonUtils.downloadImageToViewWithPlaceholder(mContext, view, model.getSrc());
        } else {
            CommonUtils.downloadImageToView(mContext, view, model.getSrcLow());
        }
        view.setTag(model);
        view.setOnClickListener(this);
        // The tag is the fixed prefix followed by the position; for example, position 2 gives
        // "ENCHANTED_VIEWPAGER_POSITION2".
        layout.setTag("ENCHANTED_VIEWPAGER_POSITION" + position);
        // PagerAdapter expects instantiateItem to add the page to the container; the same view is
        // then returned as the page key.
        container.addView(layout);
        return layout;
    }

    public void setOnHandleImageListener(MoreImageAdapter.OnHandleImageListener event) {
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        // Every image set up in instantiateItem has id iv_more, so clicks from these pages pass
        // this check.
        if (view.getId() == R.id.iv_more) {
            if (event != null) {
                ImageModel model = (ImageModel) view.getTag();
                // This passes the full source even when the page shows the low-resolution one.
                event.onClickImage(model.getSrc());
            }
        }
    }

    public interface OnHandleImageListener {
        void onClickImage(String source);
    }

    public void setHigh(boolean high) {
        this.high = high;
    }
}
