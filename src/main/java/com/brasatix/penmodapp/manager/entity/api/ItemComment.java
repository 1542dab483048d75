/*
 * A thread's comment is reached through getSnippet().getTopLevelComment().getSnippet().
 */
package com.brasatix.penmodapp.manager.entity.api;

/**
 * A comment thread.
 */
public class ItemComment {
    private SnippetComment snippet;

    public SnippetComment getSnippet() {
        return snippet;
    }
}
