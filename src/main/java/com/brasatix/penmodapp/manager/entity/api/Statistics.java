/*
 * Holds a video's five counts as text, one for each of Film's count columns, so they can be
 * carried over without any number parsing.
 */
package com.brasatix.penmodapp.manager.entity.api;

/**
 * Counts of a video. The API sends them as strings of digits.
 */
public class Statistics {
    /**
     * No field has a default value, so each one stays null until it is set.
     */
    private String viewCount;
    private String likeCount;
    private String dislikeCount;
    private String favoriteCount;
    private String commentCount;

    public String getViewCount() {
        return viewCount;
    }

    /**
     * The setters take the text as given; nothing checks that it holds only digits.
     */
    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getDislikeCount() {
        return dislikeCount;
    }

    public void setDislikeCount(String dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public String getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(String favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }
}
