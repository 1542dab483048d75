package com.brasatix.penmodapp.manager.entity.api;

/**
 * Snippet of a comment thread: the thread's first comment.
 */
public class SnippetComment {
    private TopLevelComment topLevelComment;

    public TopLevelComment getTopLevelComment() {
        return topLevelComment;
    }
}
