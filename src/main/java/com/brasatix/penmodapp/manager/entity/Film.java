/*
 * Holds one cached video row, a flat copy of a video's snippet and statistics fields.
 */
package com.brasatix.penmodapp.manager.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A YouTube video kept for one list: type 0 = all films, 1 = how-to combos, 2 = how-to mods.
 * The key is (id, type), so storing the same video again for the same list replaces its row.
 * The counts are text, as the API sends them.
 */
@Entity(tableName = "film", primaryKeys = {"id", "type"})
public class Film {
    // Must be non-null because it is part of the composite primary key.
    @NonNull
    private String id;
    // Second key column, so one video can be stored once in each list, and
    // FilmDao.deleteFilmByType clears one list by this value.
    private int type;
    // The column names are set here in snake case while the Java fields stay in camel case.
    @ColumnInfo(name = "channel_id")
    private String channelId;
    // channelId, title, channelTitle and publishedAt mirror the video Snippet fields of the same
    // names.
    private String title;
    @ColumnInfo(name = "channel_title")
    private String channelTitle;
    @ColumnInfo(name = "published_at")
    private String publishedAt;
    // The five counts mirror the Statistics fields one for one.
    @ColumnInfo(name = "comment_count")
    private String commentCount;
    @ColumnInfo(name = "dislike_count")
    private String dislikeCount;
    @ColumnInfo(name = "favorite_count")
    private String favoriteCount;
    @ColumnInfo(name = "like_count")
    private String likeCount;
    @ColumnInfo(name = "view_count")
    private String viewCount;

    // There are no setters, so Room reads rows through this constructor and matches each parameter
    // to the field of the same name; all eleven columns must be passed.
    public Film(@NonNull String id, int type, String channelId, String title, String channelTitle, String publishedAt,
                String commentCount, String dislikeCount, String favoriteCount, String likeCount, String viewCount) {
        this.id = id;
        this.type = type;
        this.channelId = channelId;
        this.title = title;
        this.channelTitle = channelTitle;
        this.publishedAt = publishedAt;
        this.commentCount = commentCount;
        this.dislikeCount = dislikeCount;
        this.favoriteCount = favoriteCount;
        this.likeCount = likeCount;
        this.viewCount = viewCount;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getDislikeCount() {
        return dislikeCount;
    }

    public String getFavoriteCount() {
        return favoriteCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getViewCount() {
        return viewCount;
    }
}
