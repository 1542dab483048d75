package com.brasatix.penmodapp.manager.entity.api;

/**
 * The first comment of a thread.
 */
public class TopLevelComment {
    private SnippetTopLevelComment snippet;

    public SnippetTopLevelComment getSnippet() {
        return snippet;
    }
}
