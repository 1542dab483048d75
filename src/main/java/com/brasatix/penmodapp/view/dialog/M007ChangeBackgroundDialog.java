/*
 * Presents a pager of background choices built by the presenter, with a dots indicator, and
 * forwards the chosen id to an outside listener. The dialog registers itself as the adapter's
 * listener in onShown. Clicks therefore go from the adapter to onClickBackground and then to
 * OnHandleChangebackgroundListener. The outside listener is optional and set through
 * setOnHandleChangebackgroundListener; without it, picks are dropped.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.presenter.M007ChangeBackgroundPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.adapter.BackgroundAdapter;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnChangeBackgroundCallBack;
import com.brasatix.penmodapp.view.model.BackgroundModel;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.tiagosantos.enchantedviewpager.EnchantedViewPager;

import java.util.List;

/**
 * Pager of backgrounds. A tap on a page passes its video id (idImage) on to the
 * OnHandleChangebackgroundListener.
 */
public class M007ChangeBackgroundDialog extends BaseDialog<M007ChangeBackgroundPresenter> implements OnChangeBackgroundCallBack, BackgroundAdapter.OnHandleBackgroundListener {
    private EnchantedViewPager mVpBack;
    private DotsIndicator mDot;
    /**
     * Optional receiver for the chosen id. It stays null until a caller sets it.
     */
    private OnHandleChangebackgroundListener event;
    private List<BackgroundModel> mData;

    public interface OnHandleChangebackgroundListener{
        void onChangeBackground(int idImage);
    }

    public M007ChangeBackgroundDialog(Context context){
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m007_change_background_layout;
    }

    @Override
    protected M007ChangeBackgroundPresenter createPresenter() {
        return new M007ChangeBackgroundPresenter(this);
    }

    @Override
    protected void onShown() {
        mData = presenter.createListDataBackground();
        BackgroundAdapter adapter = new BackgroundAdapter(context, mData);
        // A new adapter is built on each onShown, so the dialog attaches itself as its listener
        // every time.
        adapter.setOnHandleBackgroundListener(this);
        mVpBack.setAdapter(adapter);
        mDot.setViewPager(mVpBack);
    }

    @Override
    protected void initView() {
        mVpBack = findViewById(R.id.vp_background);
        mVpBack.useAlpha();
        mVpBack.useScale();
        mDot = findViewById(R.id.dot_viewpager);
        // Only the guide text gets the regular font here; the other text keeps the layout's font.
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf",
                findViewById(R.id.tv_guild));
    }


    @Override
    public void onClickBackground(int idImage) {
        // The null check lets the pager work before any listener is set, in which case the tap is
        // ignored.
        if(event != null){
            event.onChangeBackground(idImage);
        }
    }

    public void setOnHandleChangebackgroundListener(OnHandleChangebackgroundListener event) {
        this.event = event;
    }
}
