package com.brasatix.penmodapp.manager.entity.api;

/**
 * The video a playlist item points to.
 */
public class ResourceId {
    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
