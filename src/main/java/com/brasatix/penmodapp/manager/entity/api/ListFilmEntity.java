/*
 * items starts as an empty ArrayList, unlike ListFilmId and ListCommentEntity, whose lists start
 * as null.
 */
package com.brasatix.penmodapp.manager.entity.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos response.
 */
public class ListFilmEntity {
    private List<FilmEntity> items = new ArrayList<>();

    public List<FilmEntity> getItems() {
        return items;
    }
}
