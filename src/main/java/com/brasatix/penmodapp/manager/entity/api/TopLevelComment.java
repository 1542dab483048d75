package com.brasatix.penmodapp.manager.entity.api;

/**
 * The first comment of a thread.
 */
public class TopLevelComment {
    private SnippetComment2 snippet;

    public SnippetComment2 getSnippet() {
        return snippet;
    }
}
