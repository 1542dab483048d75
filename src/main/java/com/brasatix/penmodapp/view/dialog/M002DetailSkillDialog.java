/*
 * Shows the skill chosen in HomeActivity: its demo video in an embedded YouTube player, its name
 * and type, and its level as five star images. initView binds the views and collects the stars in
 * display order. onShown refills everything from the chosen skill each time the dialog appears.
 * The player is paused when the dialog's window is detached or a dismiss listener is registered.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.SkillAndSkillType;
import com.brasatix.penmodapp.presenter.M002DetailSkillDialogPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnDetailSkillDialogCallBack;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

public class M002DetailSkillDialog extends BaseDialog<M002DetailSkillDialogPresenter> implements OnDetailSkillDialogCallBack {
    public static final String TAG = M002DetailSkillDialog.class.getName();
    /**
     * Star views in the order they are added in initView. onShown indexes them by position to draw
     * the level.
     */
    List<ImageView> starImages = new ArrayList<>();
    private YouTubePlayerView mYvVideo;
    private TextView mTvName, mTvType;

    public M002DetailSkillDialog(Context context) {
        super(context);
    }

    private void customFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", mTvName);
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf", mTvType);
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Light.otf", findViewById(R.id.tv_level), findViewById(R.id.tv_type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m002_dialog_detail_skill;
    }

    @Override
    protected M002DetailSkillDialogPresenter createPresenter() {
        return new M002DetailSkillDialogPresenter(this);
    }

    @Override
    protected void onShown() {
        SkillAndSkillType data = ((HomeActivity) context).getChooseSkill();
        // The video id is everything after the first 32 characters of the skill's link. The link
        // must therefore be at least 32 characters long, and a link of exactly 32 characters
        // yields an empty id.
        mYvVideo.getYouTubePlayerWhenReady(youTubePlayer -> youTubePlayer.loadVideo(data.getLink().substring(32), 0));
        mTvName.setText(data.getName());
        mTvType.setText(data.getSkillType());
        // Fills the first getLevel() stars with ic_star2 and the rest with ic_star1. For example,
        // level 3 gives three ic_star2 followed by two ic_star1. A level of 5 or more fills all
        // five, and 0 or less fills none.
        for (int i = 0; i < starImages.size(); i++) {
            if (i < data.getLevel()) {
                starImages.get(i).setImageResource(R.drawable.ic_star2);
            } else {
                starImages.get(i).setImageResource(R.drawable.ic_star1);
            }
        }
    }

    @Override
    protected void initView() {
        mYvVideo = findViewById(R.id.yt_youtube);
        mTvName = findViewById(R.id.tv_name_skill);
        mTvType = findViewById(R.id.tv_type_skill);
        starImages.add(findViewById(R.id.iv_star_1));
        starImages.add(findViewById(R.id.iv_star_2));
        starImages.add(findViewById(R.id.iv_star_3));
        starImages.add(findViewById(R.id.iv_star_4));
        starImages.add(findViewById(R.id.iv_star_5));
        customFont();
    }

    public YouTubePlayerView getYouTubePlayerView() {
        return mYvVideo;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pauses playback once the player is ready, then dismisses the dialog with its detached
        // window.
        mYvVideo.getYouTubePlayerWhenReady(YouTubePlayer::pause);
        dismiss();
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // Registering any listener also pauses the player as soon as it is ready, independent of
        // when the dialog is actually dismissed.
        mYvVideo.getYouTubePlayerWhenReady(YouTubePlayer::pause);
    }
}
