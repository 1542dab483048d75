/*
 * View callback that receives skill-and-type lists for search, films wrapped in a ListFilmEntity,
 * and plain how-to film lists. All three of its own methods are abstract, so each implementer must
 * provide them.
 */
package com.brasatix.penmodapp.view.event;

import com.brasatix.penmodapp.manager.entity.SkillAndSkillType;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.manager.entity.api.ListFilmEntity;

import java.util.List;

public interface OnSkillCallBack extends OnCallBackToView {

    void showViewSearch(List<SkillAndSkillType> listSkillAndType);
    void showFilm(ListFilmEntity listFilmEntity);
    void showFilmHowTo(List<FilmEntity> filmList);
}
