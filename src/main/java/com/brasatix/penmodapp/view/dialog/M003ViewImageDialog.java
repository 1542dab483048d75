/*
 * Shows the image of the mod currently selected in HomeActivity in a zoomable PhotoView, with a
 * close button that dismisses the dialog. initView binds the view and the close target. onShown
 * reads the current mod from the context, which must be a HomeActivity, and downloads its image
 * into the view.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.presenter.M003MoreImagePresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnMoreImageCallBack;

public class M003ViewImageDialog extends BaseDialog<M003MoreImagePresenter> implements OnMoreImageCallBack, View.OnClickListener {
    private PhotoView photoView;
    private ImageView mIvDetail;
    private Mod data;

    public M003ViewImageDialog(Context context){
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
        data = ((HomeActivity) context).getCurrentMod();
            // The mod is read again on each onShown, so the image follows whichever mod is current
            // at that moment.
            CommonUtils.downloadImageToView(context, photoView, data.getImage());
    }

    @Override
    protected void initView() {
        photoView = findViewById(R.id.photo_view);
        // Passes this dialog as the listener so taps on the close button reach onClick.
        findViewById(R.id.fab_close, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fab_close:
                dismiss();
                break;
        }
    }
}
