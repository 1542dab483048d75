package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.view.event.OnHowToCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * How-to film pages (combos and mods): searches the films by title.
 */
public class M002HowToPresenter extends BasePresenter<OnHowToCallBack> {

    public M002HowToPresenter(OnHowToCallBack view) {
        super(view);
    }

    /**
     * Keeps the films whose title contains the text in any case, in their order. An empty text
     * keeps every film.
     */
    public List<FilmEntity> searchVideoTut(List<FilmEntity> filmList, String text) {
        String key = text.toLowerCase();
        List<FilmEntity> res = new ArrayList<>();
        for (FilmEntity film : filmList) {
            if (film.getSnippet().getTitle().toLowerCase().contains(key)) {
                res.add(film);
            }
        }
        return res;
    }
}
