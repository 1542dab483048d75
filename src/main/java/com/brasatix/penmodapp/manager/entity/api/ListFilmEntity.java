package com.brasatix.penmodapp.manager.entity.api;

import java.util.List;

/**
 * The videos response.
 */
public class ListFilmEntity {
    private List<FilmEntity> items;

    public List<FilmEntity> getItems() {
        return items;
    }
}
