/*
 * Displays a card for the combo currently held by HomeActivity and lets the user share a snapshot
 * of it to Facebook. initView binds the text and image views and creates the ShareDialog. onShown
 * fills the views from the combo each time the dialog appears and registers the share button.
 * Tapping share renders the rl_capture layout to a bitmap, posts it through the ShareDialog and
 * closes this dialog.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.Combo;
import com.brasatix.penmodapp.presenter.M002CaptureComboDialogPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnCaptureComboCallBack;

public class M002CaptureComboDialog extends BaseDialog<M002CaptureComboDialogPresenter> implements OnCaptureComboCallBack, View.OnClickListener {
    public static final String TAG = M002CaptureComboDialog.class.getName();
    private ImageView mIvBackground;
    private TextView mTvName, mTvList;
    /**
     * Created with the context cast to HomeActivity, so this dialog must be built from a
     * HomeActivity.
     */
    private ShareDialog shareDialog;

    public M002CaptureComboDialog(Context context) {
        super(context);
    }

    private void customFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", findViewById(R.id.tv_name_combo));
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf", findViewById(R.id.tv_list_combo), findViewById(R.id.tv_guild));
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Medium.otf", findViewById(R.id.tv_share), findViewById(R.id.tv_app));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m002_dialog_capture_caombo;
    }

    @Override
    protected M002CaptureComboDialogPresenter createPresenter() {
        return new M002CaptureComboDialogPresenter(this);
    }

    @Override
    protected void onShown() {
        Combo combo = ((HomeActivity) context).getCombo();
        // The presenter chooses and loads the background image; the combo's name and skills are
        // set directly below.
        presenter.setImageBackground(context, mIvBackground);
        mTvName.setText(combo.getName());
        mTvList.setText(convertListSkill(combo.getSkills()));
        findViewById(R.id.cv_share, this);
    }

    @Override
    protected void initView() {
        mIvBackground = findViewById(R.id.iv_background);
        mTvName = findViewById(R.id.tv_name_combo);
        mTvList = findViewById(R.id.tv_list_combo);
        customFont();
        shareDialog = new ShareDialog(((HomeActivity) context));
    }

    /**
     * Puts each skill on its own line by replacing every "/ " separator with a newline, so "A/ B/
     * C" becomes three lines. A null list shows as blank text.
     */
    private String convertListSkill(String listskill) {
        if (listskill == null) {
            return "";
        }
        return listskill.replace("/ ", "\n");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_share:
                // When photo sharing cannot be shown, the tap does nothing and the dialog stays
                // open.
                if (ShareDialog.canShow(SharePhotoContent.class)) {
                    RelativeLayout relativeLayout = findViewById(R.id.rl_capture);
                    // Builds the bitmap from what rl_capture currently draws, so the shared image
                    // matches the on-screen card with its name and skill list.
                    relativeLayout.setDrawingCacheEnabled(true);
                    relativeLayout.buildDrawingCache();
                    Bitmap image = relativeLayout.getDrawingCache();
                    SharePhoto photo = new SharePhoto.Builder()
                            .setBitmap(image)
                            .build();
                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .build();
                    shareDialog.show(content);
                    // Closing comes only after the bitmap has been taken from this dialog's views
                    // and handed to the share dialog.
                    dismiss();

                }
                break;
        }
    }
}
