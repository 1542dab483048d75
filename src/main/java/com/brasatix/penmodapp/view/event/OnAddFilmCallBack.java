/*
 * View callback whose implementers must accept a film list through showFilm.
 */
package com.brasatix.penmodapp.view.event;

import com.brasatix.penmodapp.manager.entity.api.FilmEntity;

import java.util.List;

public interface OnAddFilmCallBack extends OnCallBackToView{

    void showFilm(List<FilmEntity> filmList);
}
