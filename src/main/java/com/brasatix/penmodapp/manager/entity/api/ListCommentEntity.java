/*
 * items is null until it is set, and each entry wraps one thread's top comment.
 */
package com.brasatix.penmodapp.manager.entity.api;

import java.util.List;

/**
 * The commentThreads response.
 */
public class ListCommentEntity {
    private List<ItemComment> items;

    public List<ItemComment> getItems() {
        return items;
    }
}
