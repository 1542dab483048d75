/*
 * Plays the film chosen in HomeActivity in an embedded YouTube player and shows its title,
 * channel, like count and comment count, with a comments panel that opens on demand. initView
 * binds the views, and onShown refreshes them from the chosen FilmEntity on every showing,
 * starting with the panel hidden. Opening the panel either reuses comments cached on the
 * FilmEntity or asks the presenter to fetch them. The fetched comments come back through
 * showComment, which caches and displays them. Playback is paused when the dialog's window is
 * detached.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.manager.entity.api.SnippetTopLevelComment;
import com.brasatix.penmodapp.presenter.M002DetailFilmDialogPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.adapter.CommentAdapter;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnDetailFilmDialogCallBack;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.List;

public class M002DetailFilmDialog extends BaseDialog<M002DetailFilmDialogPresenter> implements OnDetailFilmDialogCallBack, View.OnClickListener {
    public static final String TAG = M002DetailFilmDialog.class.getName();
    private YouTubePlayerView mYvVideo;
    private TextView mTvName, mTvLike, mTvComment, mTvTacgia;
    private RelativeLayout mRlComment;
    private RecyclerView mRvComment;
    /**
     * The FilmEntity currently shown. onClick and showComment read and update its cached comment
     * list, so onShown must have set it before either runs.
     */
    private FilmEntity data;
    private boolean showComment;

    public M002DetailFilmDialog(Context context) {
        super(context);
    }

    private void cusromFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", mTvName);
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf", mTvTacgia);
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Medium.otf", mTvLike, mTvComment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m002_dialog_detail_film;
    }

    @Override
    protected M002DetailFilmDialogPresenter createPresenter() {
        return new M002DetailFilmDialogPresenter(this);
    }

    @Override
    protected void onShown() {
        data = ((HomeActivity) context).getFilmChoose();
        // The load runs once the player is ready, starting at 0 seconds, using the film's id as
        // the YouTube video id.
        mYvVideo.getYouTubePlayerWhenReady(youTubePlayer -> youTubePlayer.loadVideo(data.getId(), 0));
        mRlComment.setVisibility(View.GONE);
        mTvName.setText(data.getSnippet().getTitle());
        // Counts are turned into text with String.valueOf before formatting, so formartViewCount
        // receives the number as a string.
        mTvLike.setText(CommonUtils.formartViewCount(String.valueOf(data.getStatistics().getLikeCount())));
        mTvComment.setText(CommonUtils.formartViewCount(String.valueOf(data.getStatistics().getCommentCount())));
        mTvTacgia.setText(data.getSnippet().getChannelTitle());
    }

    @Override
    protected void initView() {
        mYvVideo = findViewById(R.id.yt_youtube);
        mTvName = findViewById(R.id.tv_name_film);
        mTvLike = findViewById(R.id.tv_like);
        mTvComment = findViewById(R.id.tv_comment);
        mTvTacgia = findViewById(R.id.tv_tacgia_film);
        findViewById(R.id.tr_comment, this);
        mRlComment = findViewById(R.id.rl_comment);
        mRvComment = findViewById(R.id.rv_comment);
        CommonUtils.configDefaultRecycleView(mRvComment, context, RecyclerView.VERTICAL);
        cusromFont();
    }

    public YouTubePlayerView getYouTubePlayerView() {
        return mYvVideo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tr_comment:
                if (mRlComment.getVisibility() == View.GONE) {
                    mRlComment.setVisibility(View.VISIBLE);
                    // An empty cached list counts as not loaded, so a film with no comments is
                    // requested again on every opening.
                    if (data.getListComment() == null || data.getListComment().size() <= 0) {
                        presenter.getListCommentFilm(data.getId());
                    } else {
                        // Comments cached from an earlier opening are shown without a new request.
                        CommentAdapter adapter = new CommentAdapter(context, data.getListComment());
                        adapter.setType(1);
                        mRvComment.setAdapter(adapter);
                    }
                } else {
                    mRlComment.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pauses playback once the player is ready and dismisses the dialog along with the
        // detached window.
        mYvVideo.getYouTubePlayerWhenReady(YouTubePlayer::pause);
        dismiss();
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // Pausing happens when a listener is registered, not when the dialog is later dismissed.
        mYvVideo.getYouTubePlayerWhenReady(YouTubePlayer::pause);
    }

    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }

    @Override
    public void showComment(List<SnippetTopLevelComment> list) {
        // Storing the list on the FilmEntity lets later openings of the panel skip the request.
        data.setListComment(list);
        CommentAdapter adapter = new CommentAdapter(context, list);
        adapter.setType(1);
        mRvComment.setAdapter(adapter);
    }

}
