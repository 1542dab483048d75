/*
 * Shows an about-us screen: a pager of info pages built by the presenter, with a dots indicator,
 * and custom fonts on its text views. A tap on the root layout dismisses the dialog. initView
 * binds the views and fonts once. onShown asks the presenter for fresh data and installs a new
 * adapter each time it runs.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;
import android.view.View;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.presenter.AboutUsPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.adapter.InfoUsAdapter;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnAboutUsCallBack;
import com.brasatix.penmodapp.view.model.InfoUsModel;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.tiagosantos.enchantedviewpager.EnchantedViewPager;

import java.util.List;

public class M005AboutUsDialog extends BaseDialog<AboutUsPresenter> implements OnAboutUsCallBack, View.OnClickListener {
    private EnchantedViewPager mVpBack;
    private DotsIndicator mDot;
    private List<InfoUsModel> mData;

    public M005AboutUsDialog(Context context){
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m005_about_us_layout;
    }

    @Override
    protected AboutUsPresenter createPresenter() {
        return new AboutUsPresenter(this);
    }

    @Override
    protected void onShown() {
        // The list is rebuilt by the presenter on every onShown, and the previous adapter is
        // replaced.
        mData = presenter.createDataInfoUs();
        InfoUsAdapter adapter = new InfoUsAdapter(context, mData);
        mVpBack.setAdapter(adapter);
        mDot.setViewPager(mVpBack);
    }

    @Override
    protected void initView() {
        // The root layout is registered for taps, so a touch on it that no child consumes closes
        // the dialog.
        findViewById(R.id.rl_about_us, this);
        customFont();
        mVpBack = findViewById(R.id.vp_info);
        mVpBack.useAlpha();
        mVpBack.useScale();
        mDot = findViewById(R.id.dot_viewpager);
    }

    private void customFont() {
        // Fonts are loaded from the app's assets by path: regular for the info and follow text,
        // bold for the welcome line.
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf",
                findViewById(R.id.tv_infor), findViewById(R.id.tv_follow));
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf",
                findViewById(R.id.tv_welcome));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_about_us:
                dismiss();
                break;
        }
    }
}
