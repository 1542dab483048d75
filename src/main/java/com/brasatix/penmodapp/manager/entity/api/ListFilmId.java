/*
 * M000LoadDataPresenter passes these items to CommonUtils.getIdFromList to build the videos
 * request.
 */
package com.brasatix.penmodapp.manager.entity.api;

import java.util.List;

/**
 * The playlistItems response.
 */
public class ListFilmId {
    private List<FilmId> items;

    public List<FilmId> getItems() {
        return items;
    }
}
