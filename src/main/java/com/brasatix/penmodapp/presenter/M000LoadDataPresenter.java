/*
 * Loads the three video lists with two chained requests each. Each public get call asks for a
 * playlist's items under a list tag. handleSuccess then maps that tag to a film tag and requests
 * those videos, and the answer goes to the matching show method on the view. The tag is the only
 * link between the two steps, and a failure at either step calls failGetListVideo.
 */
package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.manager.entity.api.ListFilmEntity;
import com.brasatix.penmodapp.manager.entity.api.ListFilmId;
import com.brasatix.penmodapp.service.YoutubeApi;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.event.OnLoadDataCallBack;

/**
 * Fetches the three film playlists: first the playlist's items, then the videos of those ids.
 */
public class M000LoadDataPresenter extends BasePresenter<OnLoadDataCallBack> {
    private static final String PLAYLIST_ALL = "PLpenspinAllFilms";
    private static final String PLAYLIST_HOW_TO = "PLpenspinHowToCombo";
    private static final String PLAYLIST_HOW_TO_MOD = "PLpenspinHowToMod";
    /**
     * Sent as the result limit of every playlist request.
     */
    private static final int MAX_RESULTS = 50;
    /**
     * The tags must stay distinct, because handleSuccess uses the tag to choose both the next step
     * and the cast of the answer.
     */
    private static final String TAG_LIST_ALL = "M000_LIST_ALL";
    private static final String TAG_LIST_HOW_TO = "M000_LIST_HOW_TO";
    private static final String TAG_LIST_HOW_TO_MOD = "M000_LIST_HOW_TO_MOD";
    private static final String TAG_FILM_ALL = "M000_FILM_ALL";
    private static final String TAG_FILM_HOW_TO = "M000_FILM_HOW_TO";
    private static final String TAG_FILM_HOW_TO_MOD = "M000_FILM_HOW_TO_MOD";

    public M000LoadDataPresenter(OnLoadDataCallBack view) {
        super(view);
    }

    public void getAllFilmList() {
        getPlaylist(PLAYLIST_ALL, TAG_LIST_ALL);
    }

    public void getHowToFilmList() {
        getPlaylist(PLAYLIST_HOW_TO, TAG_LIST_HOW_TO);
    }

    public void getHowToFilmModList() {
        getPlaylist(PLAYLIST_HOW_TO_MOD, TAG_LIST_HOW_TO_MOD);
    }

    private void getPlaylist(String playlistId, String tag) {
        callRequest(YoutubeApi.get().getPlaylistItems("snippet", playlistId, MAX_RESULTS, YoutubeApi.key()), tag);
    }

    /**
     * Builds the id parameter from the playlist entries with CommonUtils.getIdFromList and asks
     * for snippet and statistics, the two parts that FilmEntity holds.
     */
    private void getFilms(ListFilmId listFilmId, String tag) {
        callRequest(YoutubeApi.get().getVideos("snippet,statistics", CommonUtils.getIdFromList(listFilmId.getItems()),
                YoutubeApi.key()), tag);
    }

    /**
     * A playlist answer asks for its videos; a videos answer goes to the view.
     */
    @Override
    public void handleSuccess(Object object, String tag) {
        // Any other tag is ignored, and each case casts the answer to the type its own request
        // returns.
        switch (tag) {
            case TAG_LIST_ALL:
                getFilms((ListFilmId) object, TAG_FILM_ALL);
                break;
            case TAG_LIST_HOW_TO:
                getFilms((ListFilmId) object, TAG_FILM_HOW_TO);
                break;
            case TAG_LIST_HOW_TO_MOD:
                getFilms((ListFilmId) object, TAG_FILM_HOW_TO_MOD);
                break;
            case TAG_FILM_ALL:
                mView.showFilm(((ListFilmEntity) object).getItems());
                break;
            case TAG_FILM_HOW_TO:
                mView.showFilmHowTo(((ListFilmEntity) object).getItems());
                break;
            case TAG_FILM_HOW_TO_MOD:
                mView.showFilmHowToMod(((ListFilmEntity) object).getItems());
                break;
        }
    }

    /**
     * Reports the same failure whatever the tag, so the view cannot tell which list or which step
     * failed.
     */
    @Override
    public void handleFailed(int msgError, String tag) {
        mView.failGetListVideo();
    }

    @Override
    public void doFail(String tag, String msg, String code) {
        // The parent's handling runs before the view is told.
        super.doFail(tag, msg, code);
        mView.failGetListVideo();
    }
}
