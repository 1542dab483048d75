/*
 * Builds ViewPager pages from a list of InfoUsModel, and the adapter itself is the click listener
 * for every social button. A click reads the model back from the button's tag and switches on the
 * button id. It then calls the matching CommonUtils link opener with that model's link.
 * instantiateItem adds each page view to the container and returns it as the page key. destroyItem
 * removes that same view.
 */
package com.brasatix.penmodapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.model.InfoUsModel;

import java.util.List;

/**
 * One page per person: the name and four social buttons. Each button carries the page's
 * InfoUsModel as a tag.
 */
public class InfoUsAdapter extends PagerAdapter implements View.OnClickListener {
    private Context mContext;
    private List<InfoUsModel> mData;

    public InfoUsAdapter(Context context, List<InfoUsModel> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so a page matches its key only
        // when they are the same view.
        return view.equals(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the view added in instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        InfoUsModel model = mData.get(position);
        // Inflated without attaching; addView below attaches it, and a pager does not add pages by
        // itself.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_info_us_page, container, false);
        TextView nameView = layout.findViewById(R.id.tv_name);
        nameView.setText(model.getName());
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", nameView);

        // These ids must match the cases in onClick. A button listed only here would get the
        // listener but no action.
        int[] buttonIds = {R.id.tv_insta, R.id.tv_youtube, R.id.tv_twitter, R.id.tv_facebook};
        for (int id : buttonIds) {
            TextView button = layout.findViewById(id);
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Medium.otf", button);
            // The tag lets the one shared listener know whose page was tapped, without any
            // per-page state in the adapter.
            button.setTag(model);
            button.setOnClickListener(this);
        }
        // EnchantedViewPager finds its pages by this tag.
        layout.setTag("ENCHANTED_VIEWPAGER_POSITION" + position);
        // Without this call the returned page would never appear in the pager.
        container.addView(layout);
        return layout;
    }

    @Override
    public void onClick(View view) {
        // Every view this listener is set on carries an InfoUsModel tag, so the cast holds.
        InfoUsModel model = (InfoUsModel) view.getTag();
        // An id outside the four cases does nothing.
        switch (view.getId()) {
            case R.id.tv_insta:
                CommonUtils.goToInsta(mContext, model.getInstaLink());
                break;
            case R.id.tv_youtube:
                CommonUtils.goToYoutube(mContext, model.getYoutubeLink());
                break;
            case R.id.tv_twitter:
                CommonUtils.goToTwitter(mContext, model.getTwiLink());
                break;
            case R.id.tv_facebook:
                CommonUtils.goToFacebook(mContext, model.getFaceLink());
                break;
        }
    }
}
