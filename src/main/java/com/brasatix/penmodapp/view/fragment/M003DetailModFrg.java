/*
 * Shows the details of the mod that HomeActivity holds as its current mod. initView looks up the
 * text, image and video views and applies fonts. onAfterInit fills those views from the mod, so it
 * needs initView to have run first. It also makes the mod image a square as wide as the screen and
 * sets the bottom sheet to peek over the height left below it. Clicks go back, open an image
 * dialog, or hand the order link to the activity and switch to the shopping fragment. The YouTube
 * player view is released when the fragment is destroyed or detached.
 */
package com.brasatix.penmodapp.view.fragment;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.common.util.Strings;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.storage.FirebaseStorage;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.presenter.M003DetailModPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.base.BaseFragment;
import com.brasatix.penmodapp.view.dialog.M003ViewImageDialog;
import com.brasatix.penmodapp.view.event.OnDetailModCallBack;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class M003DetailModFrg extends BaseFragment<M003DetailModPresenter> implements OnDetailModCallBack, View.OnClickListener {
    public static final String TAG = M003DetailModFrg.class.getName();
    private FirebaseStorage storage;
    private TextView mTvNameMod, mTvTypeMod, mTvModPrice
            , mTvModWeight, mTvModSize, mTvModDifficult, mTvModInsert, mTvCreator, mTvStuff, mTvComment;
    private ImageView mIvMod, mIvBg;
    private RelativeLayout mRlMain;
    private TableRow mTrBt;
    private Mod data;
    /**
     * Created on the first image-button click and reused for every later click.
     */
    private M003ViewImageDialog m003ViewImageDialog;
    /**
     * Released in both onDestroy and onDetach, so the null checks also cover a fragment whose
     * views were never looked up.
     */
    private YouTubePlayerView mYvVideo;


    /**
     * Gives headings bold, values regular, the comment light and the order label medium. Its
     * arguments are the fields assigned in initView, so it must run after those lookups. The
     * heading views are looked up here rather than kept as fields.
     */
    private void customFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf",
                mTvNameMod,
                mTvModPrice,
                findViewById(R.id.tv_creator),
                findViewById(R.id.tv_stuff),
                findViewById(R.id.tv_howto)
        );

        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf",

                mTvStuff,
                mTvCreator,
                mTvTypeMod,
                mTvModWeight,
                mTvModSize,
                mTvModDifficult,
                mTvModInsert
        );

        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Light.otf",

                mTvComment);
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Medium.otf",

                findViewById(R.id.tv_order));
    }

    @Override
    protected void onAfterInit() {
        // The mod comes from the activity, not from fragment arguments; a null current mod would
        // throw at the first getter below.
        data = ((HomeActivity) context).getCurrentMod();
        mTvNameMod.setText(data.getName());
        mTvTypeMod.setText(data.getModType());
        mTvModWeight.setText(data.getWeight() + "g");

        // A price of 0 leaves the price text empty instead of showing a zero price; any other
        // value is prefixed with a dollar sign.
        String price = "";
        if (data.getPrice() != 0) {
            price = "$" + data.getPrice();
        }
        mTvModPrice.setText(price);
        mTvModSize.setText(data.getSize() + "cm");
        mTvModDifficult.setText(data.getDifficulty());
        // Only the value 1 reads as Yes; every other value, including 0, reads as No.
        mTvModInsert.setText(data.getInsert() == 1 ? "Insert: Yes" : "Insert: No");
        mTvCreator.setText(data.getCreator());
        mTvStuff.setText(data.getStuff());
        mTvComment.setText("V\u00f4re-T\u00e8x: " + data.getInfor());

        CommonUtils.downloadImageToView(context, mIvMod, data.getImage());
        mIvMod.setVisibility(View.VISIBLE);

        // A null, empty or whitespace-only link leaves the player with whatever visibility the
        // layout gives it.
        if(!Strings.isEmptyOrWhitespace(data.getHowToLink())){
            // The link is passed as the video id once the player is ready; cueVideo loads it at 0
            // seconds without starting playback.
            mYvVideo.getYouTubePlayerWhenReady(youTubePlayer -> youTubePlayer.cueVideo(data.getHowToLink(), 0));
            mYvVideo.setVisibility(View.VISIBLE);
        }


        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;

        // Height left below a square image as wide as the screen; for example a 1080 by 2340
        // screen gives 1260. When the width exceeds the height the value is negative.
        int deltaHeight = deviceHeight - deviceWidth;

        // The bottom sheet peeks over the area below the square image
        BottomSheetBehavior<CardView> bsb = BottomSheetBehavior.from(findViewById(R.id.ll_botom_sheet));
        bsb.setPeekHeight(deltaHeight);

        ViewGroup.LayoutParams mIvModParams = mIvMod.getLayoutParams();
        // The image height is set equal to the width, which must match deltaHeight so the peeking
        // sheet starts where the image ends.
        mIvModParams.height = deviceWidth;

        mIvMod.setLayoutParams(mIvModParams);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.m003_detail_mod_layout2;
    }

    @Override
    protected void initView() {
        ((HomeActivity) context).setVisibleMenuBar(1);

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
        // The two-argument lookup is passed this fragment, whose onClick handles these three ids.
        findViewById(R.id.fab_back, this);
        findViewById(R.id.ll_order, this);
        findViewById(R.id.fab_view, this);

        mYvVideo = findViewById(R.id.yt_youtube);

        customFont();
    }

    @Override
    protected M003DetailModPresenter createPresenter() {
        return new M003DetailModPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_back:
                ((HomeActivity) context).onBackPressed();
                break;
            case R.id.fab_view:
                if (m003ViewImageDialog == null) {
                    m003ViewImageDialog = new M003ViewImageDialog(context);
                }
                // The isShowing check keeps a second click from showing the same dialog again
                // while it is open.
                if (!m003ViewImageDialog.isShowing()) {
                    ((HomeActivity) context).showDialog(m003ViewImageDialog);
                    // The width and height are applied after the dialog has been shown.
                    CommonUtils.setScreenDialogCustom(m003ViewImageDialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                }
                break;
            case R.id.ll_order:
                ((HomeActivity) context).setLinkShop(data.getLinkOrder());
                ((HomeActivity) context).showFragment(M005ShoppingFrg.TAG);
                break;

        }
    }

    @Override
    public void onDestroy() {

        if (mYvVideo != null) {
            mYvVideo.release();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        if (mYvVideo != null) {
            mYvVideo.release();
        }
        super.onDetach();
    }
}
