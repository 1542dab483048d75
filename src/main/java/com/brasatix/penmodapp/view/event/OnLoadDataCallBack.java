/*
 * Load-data view callback: each of the three film-list results counts toward opening the menu, and
 * failGetListVideo falls back to the stored films.
 */
package com.brasatix.penmodapp.view.event;

import com.brasatix.penmodapp.manager.entity.api.FilmEntity;

import java.util.List;

public interface OnLoadDataCallBack  extends OnCallBackToView {

    void failGetListVideo();
    void showFilm(List<FilmEntity> filmList);
    void showFilmHowTo(List<FilmEntity> filmList);
    void showFilmHowToMod(List<FilmEntity> filmList);
}
