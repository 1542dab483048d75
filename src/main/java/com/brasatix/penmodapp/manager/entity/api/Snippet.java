/*
 * Carries the snippet fields shared by videos and playlist items; a video's four text fields line
 * up with Film's channel_id, title, channel_title and published_at columns.
 */
package com.brasatix.penmodapp.manager.entity.api;

/**
 * Snippet of a video or of a playlist item; only a playlist item has a resourceId.
 */
public class Snippet {
    private String channelId;
    private String title;
    private String channelTitle;
    /**
     * Kept as the API's text; nothing here parses it as a date.
     */
    private String publishedAt;
    /**
     * Unlike the four fields above, it has a getter but no setter.
     */
    private ResourceId resourceId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public ResourceId getResourceId() {
        return resourceId;
    }
}
