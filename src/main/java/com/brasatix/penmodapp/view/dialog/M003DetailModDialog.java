/*
 * Detail view for the mod that HomeActivity currently holds. onShown reads that mod, fills in its
 * labels, loads its image and cues a tutorial video when the mod has a link. It also sizes the
 * image to the screen width and sets the sheet's peek to the height left over. The back button
 * dismisses, the order button dismisses and opens the shopping fragment with the mod's order link,
 * and the view button opens an image dialog made full screen. The player is paused when the dialog
 * leaves its window and whenever a dismiss listener is registered.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.common.util.Strings;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.storage.FirebaseStorage;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.presenter.DetailMaterialPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnDetailMaterialCallBack;
import com.brasatix.penmodapp.view.fragment.M005ShoppingFrg;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class M003DetailModDialog extends BaseDialog<DetailMaterialPresenter> implements OnDetailMaterialCallBack, View.OnClickListener {

    public static final String TAG = M003DetailModDialog.class.getName();

    private TextView mTvNameMod;
    private TextView mTvTypeMod;
    private TextView mTvModPrice;
    private TextView mTvModWeight;
    private TextView mTvModSize;
    private TextView mTvModDifficult;
    private TextView mTvModInsert;
    private TextView mTvCreator;
    private TextView mTvStuff;
    private Mod data;
    private TextView mTvComment;
    private ImageView mIvBg;
    private ImageView mIvMod;
    private RelativeLayout mRlMain;
    private TableRow mTrBt;
    private FirebaseStorage storage;
    private M003ViewImageDialog m003ViewImageDialog;
    private YouTubePlayerView mYvVideo;

    public M003DetailModDialog(Context context) {
        super(context);
    }

    public M003DetailModDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m003_detail_mod_layout2;
    }

    @Override
    protected DetailMaterialPresenter createPresenter() {
        return new DetailMaterialPresenter(this);
    }

    @Override
    protected void onShown() {
        // HomeActivity must hold a current mod before the dialog is shown; a null mod fails on the
        // next line.
        data = ((HomeActivity) context).getCurrentMod();
        mTvNameMod.setText(data.getName());
        mTvTypeMod.setText(data.getModType());
        mTvModWeight.setText(data.getWeight() + "g");
        // A zero price leaves the label empty instead of showing $0.
        mTvModPrice.setText(data.getPrice() != 0 ? "$" + data.getPrice() : "");
        mTvModSize.setText(data.getSize() + "cm");
        mTvModDifficult.setText(data.getDifficulty());
        // Only a value of exactly 1 shows Yes; 0 and every other value show No.
        mTvModInsert.setText(data.getInsert() == 1 ? "Insert: Yes" : "Insert: No");
        mTvCreator.setText(data.getCreator());
        mTvStuff.setText(data.getStuff());
        mTvComment.setText("Rilo-Venn: "+data.getInfor());
        CommonUtils.downloadImageToView(context, mIvMod, data.getImage());
        mIvMod.setVisibility(View.VISIBLE);
        // The video is cued only for a non-blank link, and hidden otherwise. cueVideo loads it at
        // 0 seconds without starting playback, and the call waits until the player is ready.
        if (!Strings.isEmptyOrWhitespace(data.getHowToLink())) {
            mYvVideo.getYouTubePlayerWhenReady(youTubePlayer -> {
                youTubePlayer.cueVideo(data.getHowToLink(), 0.0f);
            });
            mYvVideo.setVisibility(View.VISIBLE);
        } else {
            mYvVideo.setVisibility(View.GONE);
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Worked example: a 1920 by 1080 screen gives an image 1080 pixels tall and a peek height
        // of 1920 - 1080 = 840.
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // The sheet peeks below a square image as wide as the screen
        int peekHeight = height-width;
        // The behavior is looked up again on each show instead of being kept in a field.
        BottomSheetBehavior.from(findViewById(R.id.ll_botom_sheet)).setPeekHeight(peekHeight);
        ViewGroup.LayoutParams layoutParams = mIvMod.getLayoutParams();
        // Setting the height to the screen width makes the image area square, which the peek
        // height above relies on.
        layoutParams.height = width;
        mIvMod.setLayoutParams(layoutParams);
    }

    @Override
    protected void initView() {
        mTvNameMod = findViewById(R.id.tv_mod_name);
        mTvTypeMod = findViewById(R.id.tv_type);
        mTvModPrice = findViewById(R.id.tv_mod_price);
        mTvModWeight = findViewById(R.id.tv_mod_weight);
        mTvModSize = findViewById(R.id.tv_mod_size);
        mTvModDifficult = findViewById(R.id.tv_mod_balance);
        mTvModInsert = findViewById(R.id.tv_mod_write);
        mTvCreator = findViewById(R.id.tv_creator_content);
        mTvStuff = findViewById(R.id.tv_stuff_content);
        mTvComment = findViewById(R.id.tv_comment);
        mIvMod = findViewById(R.id.iv_mod);
        findViewById(R.id.fab_back, this);
        findViewById(R.id.ll_order,this);
        findViewById(R.id.fab_view,this);
        mYvVideo = findViewById(R.id.yt_youtube);
        customFont();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fab_back:
                dismiss();
                break;
            case R.id.ll_order:
                dismiss();
                ((HomeActivity)context).setLinkShop(data.getLinkOrder());
                ((HomeActivity)context).showFragment(M005ShoppingFrg.TAG);
                break;
            case R.id.fab_view:
                // A new image dialog is built on every tap. It is passed to the activity to show
                // first, and the full-screen settings are applied after that.
                M003ViewImageDialog viewImageDialog = new M003ViewImageDialog(context);
                ((HomeActivity)context).showDialog(viewImageDialog);
                CommonUtils.setFullscreenDialog(viewImageDialog);
                break;
        }
    }

    private void customFont(){
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf",mTvNameMod,mTvModPrice,findViewById(R.id.tv_creator),findViewById(R.id.tv_stuff),findViewById(R.id.tv_howto));
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf",mTvStuff,mTvCreator,mTvTypeMod,mTvModWeight,mTvModSize,mTvModDifficult,mTvModInsert);
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Light.otf",mTvComment);
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Medium.otf",findViewById(R.id.tv_order));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pause waits until the player is ready. The dismiss that follows closes the dialog
        // whenever its window goes away.
        mYvVideo.getYouTubePlayerWhenReady(YouTubePlayer::pause);
        dismiss();
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // The player is paused when a listener is registered, not when the dialog is later
        // dismissed.
        mYvVideo.getYouTubePlayerWhenReady(YouTubePlayer::pause);
    }
}
