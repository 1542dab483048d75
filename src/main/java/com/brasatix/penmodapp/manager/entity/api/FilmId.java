package com.brasatix.penmodapp.manager.entity.api;

/**
 * A playlist item; its snippet's resourceId holds the video id.
 */
public class FilmId {
    private Snippet snippet;

    public Snippet getSnippet() {
        return snippet;
    }
}
