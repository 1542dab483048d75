/*
 * Feeds a ViewPager with one inflated page per background and loads each preview from the model's
 * src. Each page's image view carries its model as a tag, so the one shared click handler can read
 * the id back. The page layout is tagged with its position for the pager.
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
import com.brasatix.penmodapp.view.model.BackgroundModel;

import java.util.List;

/**
 * One page per background showing its preview. A tap reports the page's video id (idImage), not
 * its position, because the menu saves and plays the value it gets.
 */
public class BackgroundAdapter extends PagerAdapter implements View.OnClickListener {
    private Context mContext;
    private List<BackgroundModel> mData;
    private OnHandleBackgroundListener event;

    public BackgroundAdapter(Context context, List<BackgroundModel> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page layout itself, so the pager's key object and the page
        // view are the same and equality matches them.
        return view.equals(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This removes the same layout that instantiateItem added, keeping the container in step
        // with the pages the pager holds.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BackgroundModel model = mData.get(position);
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_background_page, container, false);
        ImageView view = layout.findViewById(R.id.iv_background);
        CommonUtils.downloadImageToView(mContext, view, model.getSrc());
        // The model is kept on the image view, so onClick needs no position lookup.
        view.setTag(model);
        view.setOnClickListener(this);
        // EnchantedViewPager finds its pages by this tag.
        layout.setTag("ENCHANTED_VIEWPAGER_POSITION" + position);
        container.addView(layout);
        return layout;
    }

    public void setOnHandleBackgroundListener(OnHandleBackgroundListener event) {
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        // The adapter is the listener only for iv_background views, and this check guards the cast
        // of the tag below.
        if (view.getId() == R.id.iv_background) {
            if (event != null) {
                event.onClickBackground(((BackgroundModel) view.getTag()).getIdImage());
            }
        }
    }

    public interface OnHandleBackgroundListener {
        void onClickBackground(int idImage);
    }
}
