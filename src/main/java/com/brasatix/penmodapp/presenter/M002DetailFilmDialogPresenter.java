/*
 * Fetches the comment threads of one video for a detail dialog: getListCommentFilm sends a request
 * tagged TAG_COMMENT, and handleSuccess maps the answer for that tag to a comment list for the
 * view.
 */
package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.manager.entity.api.ListCommentEntity;
import com.brasatix.penmodapp.service.YoutubeApi;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.event.OnDetailFilmDialogCallBack;

public class M002DetailFilmDialogPresenter extends BasePresenter<OnDetailFilmDialogCallBack> {
    private static final String TAG_COMMENT = "M002_DETAIL_FILM_COMMENT";

    public M002DetailFilmDialogPresenter(OnDetailFilmDialogCallBack view) {
        super(view);
    }

    /**
     * Fetches the video's comment threads; their comments come back through view.showComment.
     */
    public void getListCommentFilm(String videoId) {
        callRequest(YoutubeApi.get().getCommentThreads("snippet", videoId, YoutubeApi.key()), TAG_COMMENT);
    }

    @Override
    public void handleSuccess(Object object, String tag) {
        // Other tags are ignored, and a null tag makes the String switch throw.
        switch (tag) {
            case TAG_COMMENT:
                mView.showComment(CommonUtils.getListComment((ListCommentEntity) object));
                break;
        }
    }
}
