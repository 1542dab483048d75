/*
 * Hosts the app's screens as fragments and keeps the data they share. getFragmentContainerId names
 * fl_container as the container. initView wires the bottom navigation so that each of four items
 * shows its fragment by tag, then shows M000LoadDataFrg first. The getters and setters store and
 * return values by reference, with no copying or checks, so a list taken from a getter is the same
 * list any later reader sees. The presenter is created in createPresenter and kept in a field.
 */
package com.brasatix.penmodapp.view.activity;

import android.view.View;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.Combo;
import com.brasatix.penmodapp.manager.entity.Material;
import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.manager.entity.SkillAndSkillType;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.presenter.HomePresenter;
import com.brasatix.penmodapp.view.base.BaseActivity;
import com.brasatix.penmodapp.view.event.OnHomeCallBack;
import com.brasatix.penmodapp.view.fragment.M000LoadDataFrg;
import com.brasatix.penmodapp.view.fragment.M002SkillFrg;
import com.brasatix.penmodapp.view.fragment.M003ModFrg;
import com.brasatix.penmodapp.view.fragment.M004GaleryFrg;
import com.brasatix.penmodapp.view.fragment.M005ShoppingFrg;
import com.brasatix.penmodapp.view.model.TypeViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: shows the loading fragment, owns the bottom navigation and holds the state
 * that every screen shares.
 */
public class HomeActivity extends BaseActivity<HomePresenter> implements OnHomeCallBack {

    /**
     * Set only in createPresenter; it is null before that runs.
     */
    private HomePresenter presenter;
    /**
     * Assigned in initView; setVisibleMenuBar, setOptionMenu and getHeightNavigation use it, so
     * calling them before initView throws NullPointerException.
     */
    private BottomNavigationView mNavigation;

    /**
     * The lists start empty rather than null, so they can be read before any setter runs; a setter
     * stores whatever reference it gets, null included.
     */
    private List<SkillAndSkillType> skillList = new ArrayList<>();
    private List<Mod> modList = new ArrayList<>();
    private List<Material> materialList = new ArrayList<>();
    private List<FilmEntity> addFilmList = new ArrayList<>();
    private List<FilmEntity> howToFilmList = new ArrayList<>();
    private List<FilmEntity> howToFilmModList = new ArrayList<>();
    private List<Combo> combos = new ArrayList<>();
    /**
     * newFilm, filmChoose, chooseSkill and combo stay null until set; comboNumToday and isBasic
     * start at 0.
     */
    private FilmEntity newFilm;
    private FilmEntity filmChoose;
    private int comboNumToday;
    private int isBasic;
    private SkillAndSkillType chooseSkill;
    private Combo combo;
    /**
     * The two trick names start empty, while the filter and search strings below start null.
     */
    private String trickNameAddCur = "";
    private String fullTrickNameAddCur = "";
    /**
     * Starting at null, 0 and null, the filters match what M002DetailSkillPresenter.filterData
     * treats as unset, so they keep every skill.
     */
    private String typeFilter;
    private int levelFilter;
    private String nameFilter;
    private String searchNameTut;
    /**
     * Default shop page; linkShop can be replaced through setLinkShop and goes back to this value
     * when the shop tab is tapped.
     */
    private static final String LINK_SHOP = "https://store.example";
    private String linkShop = LINK_SHOP;
    private Mod currentMod;
    private TypeViewModel currentModType;
    private Material currentMaterial;
    private TypeViewModel currentMaterialType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        // BaseActivity does not keep the presenter, so it is kept here
        presenter = new HomePresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        mNavigation = findViewById(R.id.bnv_navigation);
        // Each item maps to one fragment tag, and returning true marks the tapped item as
        // selected.
        mNavigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_skill:
                    showFragment(M002SkillFrg.TAG);
                    return true;
                case R.id.navigation_mod:
                    showFragment(M003ModFrg.TAG);
                    return true;
                case R.id.navigation_galery:
                    showFragment(M004GaleryFrg.TAG);
                    return true;
                case R.id.navigation_shop:
                    // the tab opens the shop's own page, not the last order link
                    linkShop = LINK_SHOP;
                    showFragment(M005ShoppingFrg.TAG);
                    return true;
            }
            // An id outside the four cases returns false, so BottomNavigationView leaves that item
            // unselected.
            return false;
        });
        // Runs after the listener is set; the loading screen goes through
        // showFragmentNotAddToBackStack, not through showFragment as the tabs do.
        showFragmentNotAddToBackStack(M000LoadDataFrg.TAG);
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fl_container;
    }

    /**
     * 0 (View.VISIBLE) shows the bottom navigation, any other value hides it
     */
    public void setVisibleMenuBar(int visible) {
        // Any non-zero value, View.INVISIBLE included, becomes GONE, so a hidden bar never keeps
        // its space in the layout.
        mNavigation.setVisibility(visible == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks the item without navigating again
     */
    public void setOptionMenu(int menuItemId) {
        // findItem returns null for an id that is not in this menu, and setChecked then throws.
        mNavigation.getMenu().findItem(menuItemId).setChecked(true);
    }

    public int getHeightNavigation() {
        // Returns 0 until the bar has been laid out.
        return mNavigation.getHeight();
    }

    /**
     * The list returned is the stored one, not a copy; every list getter here works the same way.
     */
    public List<SkillAndSkillType> getSkillList() {
        return skillList;
    }

    public void setSkillList(List<SkillAndSkillType> skillList) {
        this.skillList = skillList;
    }

    public List<Mod> getModList() {
        return modList;
    }

    public void setModList(List<Mod> modList) {
        this.modList = modList;
    }

    public List<Material> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<Material> materialList) {
        this.materialList = materialList;
    }

    public List<FilmEntity> getAddFilmList() {
        return addFilmList;
    }

    public void setAddFilmList(List<FilmEntity> addFilmList) {
        this.addFilmList = addFilmList;
    }

    public List<FilmEntity> getHowToFilmList() {
        return howToFilmList;
    }

    public void setHowToFilmList(List<FilmEntity> howToFilmList) {
        this.howToFilmList = howToFilmList;
    }

    public List<FilmEntity> getHowToFilmModList() {
        return howToFilmModList;
    }

    public void setHowToFilmModList(List<FilmEntity> howToFilmModList) {
        this.howToFilmModList = howToFilmModList;
    }

    public FilmEntity getNewFilm() {
        return newFilm;
    }

    public void setNewFilm(FilmEntity newFilm) {
        this.newFilm = newFilm;
    }

    public int getComboNumToday() {
        return comboNumToday;
    }

    public void setComboNumToday(int comboNumToday) {
        this.comboNumToday = comboNumToday;
    }

    public int getIsBasic() {
        return isBasic;
    }

    public void setIsBasic(int isBasic) {
        this.isBasic = isBasic;
    }

    public SkillAndSkillType getChooseSkill() {
        return chooseSkill;
    }

    public void setChooseSkill(SkillAndSkillType chooseSkill) {
        this.chooseSkill = chooseSkill;
    }

    public FilmEntity getFilmChoose() {
        return filmChoose;
    }

    public void setFilmChoose(FilmEntity filmChoose) {
        this.filmChoose = filmChoose;
    }

    public void setCombos(List<Combo> combos) {
        this.combos = combos;
    }

    public Combo getCombo() {
        return combo;
    }

    public void setCombo(Combo combo) {
        this.combo = combo;
    }

    public String getTrickNameAddCur() {
        return trickNameAddCur;
    }

    public void setTrickNameAddCur(String trickNameAddCur) {
        this.trickNameAddCur = trickNameAddCur;
    }

    public String getFullTrickNameAddCur() {
        return fullTrickNameAddCur;
    }

    public void setFullTrickNameAddCur(String fullTrickNameAddCur) {
        this.fullTrickNameAddCur = fullTrickNameAddCur;
    }

    public String getTypeFilter() {
        return typeFilter;
    }

    public void setTypeFilter(String typeFilter) {
        this.typeFilter = typeFilter;
    }

    public int getLevelFilter() {
        return levelFilter;
    }

    /**
     * filterData treats level 0 as no level filter, and a negative level acts the same there
     * because it only checks level > 0.
     */
    public void setLevelFilter(int levelFilter) {
        this.levelFilter = levelFilter;
    }

    public String getNameFilter() {
        return nameFilter;
    }

    public void setNameFilter(String nameFilter) {
        this.nameFilter = nameFilter;
    }

    public String getSearchNameTut() {
        return searchNameTut;
    }

    public void setSearchNameTut(String searchNameTut) {
        this.searchNameTut = searchNameTut;
    }

    public String getLinkShop() {
        return linkShop;
    }

    /**
     * The value set here stays until the next call or until the shop tab is tapped, which restores
     * LINK_SHOP.
     */
    public void setLinkShop(String linkShop) {
        this.linkShop = linkShop;
    }

    public Mod getCurrentMod() {
        return currentMod;
    }

    /**
     * Setting the current mod leaves currentMaterial untouched, and the reverse holds too; the mod
     * and material fields and their type fields change only through their own setters.
     */
    public void setCurrentMod(Mod currentMod) {
        this.currentMod = currentMod;
    }

    public TypeViewModel getCurrentModType() {
        return currentModType;
    }

    public void setCurrentModType(TypeViewModel currentModType) {
        this.currentModType = currentModType;
    }

    public Material getCurrentMaterial() {
        return currentMaterial;
    }

    public void setCurrentMaterial(Material currentMaterial) {
        this.currentMaterial = currentMaterial;
    }

    public TypeViewModel getCurrentMaterialType() {
        return currentMaterialType;
    }

    public void setCurrentMaterialType(TypeViewModel currentMaterialType) {
        this.currentMaterialType = currentMaterialType;
    }
}
