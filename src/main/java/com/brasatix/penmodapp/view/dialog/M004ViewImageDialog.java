/*
 * Displays an image given by a Uri and lets the user delete or share it. The caller sets the Uri,
 * a date string and an OnClickView handler before showing the dialog. onShown loads the Uri into
 * the zoomable PhotoView and, through a separate Glide request, into mIvShare. The bitmap drawn by
 * mIvShare is later captured for a Facebook photo share. The share button stays hidden until that
 * second load succeeds. Delete asks for confirmation, then hands the Uri and date to the handler.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.presenter.M003MoreImagePresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnMoreImageCallBack;

public class M004ViewImageDialog extends BaseDialog<M003MoreImagePresenter> implements OnMoreImageCallBack, View.OnClickListener {
    private PhotoView photoView;
    private ImageView mIvDetail, mIvShare;
    private FloatingActionButton mBtShare;
    private OnClickView event;
    /**
     * Callback for a confirmed delete. It receives the Uri and date last set on this dialog.
     */
    public interface OnClickView {
        void handleDelete(Uri uri, String date);
    }
    private Uri uri;
    private String date;
    private ShareDialog shareDialog;


    public M004ViewImageDialog(Context context){
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m004_more_image_layout;
    }

    @Override
    protected M003MoreImagePresenter createPresenter() {
        return new M003MoreImagePresenter(this);
    }

    @Override
    protected void onShown() {
        // Hidden first so a button left visible from an earlier show cannot share before the new
        // image has loaded.
        mBtShare.hide();
        CommonUtils.loadImageUriToView(context, photoView, uri);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(false);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        // If any of these is missing the share preview is not loaded, so the share button stays
        // hidden.
        if(context != null && mIvShare != null && uri != null){
            Glide
                    .with(context)
                    .load(uri)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Only a successful load reveals the share button. Returning false in
                            // both callbacks lets Glide go on to set the drawable or handle the
                            // error as usual.
                            mBtShare.show();
                            return false;
                        }
                    })
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mIvShare);
        }

    }

    @Override
    protected void initView() {
        photoView = findViewById(R.id.photo_view);
        mIvShare = findViewById(R.id.iv_share);
        findViewById(R.id.fab_del, this);
        findViewById(R.id.fab_close, this);
        findViewById(R.id.fab_share, this);
        mBtShare = findViewById(R.id.fab_share);
        // The share dialog is tied to the host activity, so the context must be a HomeActivity.
        shareDialog = new ShareDialog((HomeActivity) context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fab_close:
                dismiss();
                break;
            case R.id.fab_del:
                // Delete goes through a warning dialog, and only its confirm button reaches the
                // handler.
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);

                sweetAlertDialog
                        .setTitleText("WARNNING!!!")
                        .setContentText("DO YOU WANT TO DELETE THIS IMAGE?")
                        .setConfirmText("YES")
                        .setCancelText("NO")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                if(event != null){
                                    // The handler is optional. With none set, the confirm still
                                    // closes both dialogs but passes nothing on.
                                    event.handleDelete(uri, date);
                                }
                                sweetAlertDialog.cancel();
                                // hide() only hides the window, unlike the dismiss() used by the
                                // close button.
                                hide();
                            }
                        })
                        .setCancelable(true);
                sweetAlertDialog.show();
                break;
            case R.id.fab_share:
                if (ShareDialog.canShow(SharePhotoContent.class)) {
                    try {
                        // Captures the bitmap that mIvShare is currently drawing, which is the
                        // copy Glide loaded in onShown.
                        mIvShare.setDrawingCacheEnabled(true);
                        mIvShare.buildDrawingCache();
                        Bitmap image = mIvShare.getDrawingCache();
                        SharePhoto photo = new SharePhoto.Builder()
                                .setBitmap(image)
                                .build();
                        SharePhotoContent content = new SharePhotoContent.Builder()
                                .addPhoto(photo)
                                .build();
                        shareDialog.show(content);
                        // Returning here keeps this dialog open behind the share dialog. Only the
                        // fallback below dismisses it.
                        return;
                    }
                    catch (Exception e){

                    }
                }
                // Sharing was not possible, close the dialog
                dismiss();
                break;
        }
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEvent(OnClickView event) {
        this.event = event;
    }
}
