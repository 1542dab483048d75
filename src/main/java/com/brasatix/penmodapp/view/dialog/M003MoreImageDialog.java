/*
 * Shows a swipeable pager of images for the mod or material currently selected in HomeActivity,
 * with a dots indicator that follows the page. The isMod flag must be set through setMod before
 * onShown runs, because it decides whether the link and image count come from the current Mod or
 * the current Material. The presenter turns that link and count into the list of ImageModel pages.
 * initView must bind the pager and indicator before onShown uses them, and the context must be a
 * HomeActivity.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.Material;
import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.presenter.M003MoreImagePresenter;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.adapter.MoreImageAdapter;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnMoreImageCallBack;
import com.brasatix.penmodapp.view.model.ImageModel;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.tiagosantos.enchantedviewpager.EnchantedViewPager;

import java.util.List;

public class M003MoreImageDialog extends BaseDialog<M003MoreImagePresenter> implements OnMoreImageCallBack {
    private EnchantedViewPager mVpBack;
    private DotsIndicator mDot;
    private List<ImageModel> mData;
    /**
     * Chooses the source in onShown: true reads the current Mod, false (the default) reads the
     * current Material.
     */
    private boolean isMod;

    public M003MoreImageDialog(Context context){
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m003_more_image_layout;
    }

    @Override
    protected M003MoreImagePresenter createPresenter() {
        return new M003MoreImagePresenter(this);
    }

    @Override
    protected void onShown() {
        String url;
        int mount;
        if(isMod){
            Mod mod = ((HomeActivity)context).getCurrentMod();
            url = mod.getLink();
            mount = mod.getMount();
        }
        else {
            Material material = ((HomeActivity)context).getCurrentMaterial();
            url = material.getLink();
            mount = material.getMount();
        }
        // Each call replaces mData with a list newly built by the presenter from the link and
        // count.
        mData = presenter.createListImage(url, mount);

        MoreImageAdapter adapter = new MoreImageAdapter(context, mData);
        adapter.setHigh(true);
        mVpBack.setAdapter(adapter);
        // The indicator is attached after setAdapter so it sees the pages just built.
        mDot.setViewPager(mVpBack);
    }

    @Override
    protected void initView() {
        mVpBack = findViewById(R.id.vp_background);
        // Alpha and scale effects are switched on once when the views are bound, not on every
        // show.
        mVpBack.useAlpha();
        mVpBack.useScale();
        mDot = findViewById(R.id.dot_viewpager);
    }

    public boolean isMod() {
        return isMod;
    }

    public void setMod(boolean mod) {
        isMod = mod;
    }
}
