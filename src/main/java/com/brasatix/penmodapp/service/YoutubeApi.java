package com.brasatix.penmodapp.service;

import com.brasatix.penmodapp.CAAplication;
import com.brasatix.penmodapp.manager.entity.api.ListCommentEntity;
import com.brasatix.penmodapp.manager.entity.api.ListFilmEntity;
import com.brasatix.penmodapp.manager.entity.api.ListFilmId;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The YouTube Data API v3 requests the app makes, relative to CAAplication.getWebService().
 */
public interface YoutubeApi {
    /**
     * System property holding the API key sent with every request; empty when not set.
     */
    String KEY_PROPERTY = "penmod.youtube.key";

    /**
     * The API on the app's web service.
     */
    static YoutubeApi get() {
        return CAAplication.getInstance().getWebService().create(YoutubeApi.class);
    }

    /**
     * The API key: the KEY_PROPERTY system property, empty when not set.
     */
    static String key() {
        return System.getProperty(KEY_PROPERTY, "");
    }

    @GET("playlistItems")
    Call<ListFilmId> getPlaylistItems(@Query("part") String part, @Query("playlistId") String playlistId,
                                      @Query("maxResults") int maxResults, @Query("key") String key);

    @GET("videos")
    Call<ListFilmEntity> getVideos(@Query("part") String part, @Query("id") String id, @Query("key") String key);

    @GET("commentThreads")
    Call<ListCommentEntity> getCommentThreads(@Query("part") String part, @Query("videoId") String videoId,
                                              @Query("key") String key);
}
