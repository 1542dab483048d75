/*
 * Shows a loading overlay that plays the loading image through Glide. Taps outside the dialog do
 * not cancel it. Its background fills the parent except for a bottom margin equal to the
 * navigation height reported by HomeActivity, so the context must be that activity.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.presenter.M006ProgressLoadPresenter;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnProgressLoadCallBack;

public class M006ProgessLoadDialog extends BaseDialog<M006ProgressLoadPresenter> implements OnProgressLoadCallBack {
    public M006ProgessLoadDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m006_progress_load_dialog;
    }

    @Override
    protected M006ProgressLoadPresenter createPresenter() {
        return new M006ProgressLoadPresenter(this);
    }

    @Override
    protected void initView() {
        // Outside taps do not cancel the overlay, so it stays up until code dismisses it.
        this.setCanceledOnTouchOutside(false);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Only the bottom margin is set. For example, a reported height of 126 px leaves the
        // bottom 126 px of the screen uncovered.
        relativeParams.setMargins(0,0,0,((HomeActivity)context).getHeightNavigation());
        findViewById(R.id.bg_load).setLayoutParams(relativeParams);

        ImageView imageView = findViewById(R.id.iv_load);
        Glide.with(context).load(R.drawable.im_loading).into(imageView);
    }
}
