/*
 * View callback that receives mod and material lists for search, clicks on a type view, and how-to
 * film lists. All three of its own methods are abstract, so every implementer must supply them,
 * unlike the inherited default hooks.
 */
package com.brasatix.penmodapp.view.event;

import com.brasatix.penmodapp.manager.entity.Material;
import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.view.model.TypeViewModel;

import java.util.List;

public interface OnModCallBack extends OnCallBackToView {

    void showViewSearch(List<Mod> listMod, List<Material> listMaterial);
    void onClickTypeView(TypeViewModel typeView);
    void showFilmHowTo(List<FilmEntity> filmList);
}
