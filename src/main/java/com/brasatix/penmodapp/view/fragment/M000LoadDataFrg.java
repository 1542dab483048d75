package com.brasatix.penmodapp.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.ModManager;
import com.brasatix.penmodapp.manager.entity.Film;
import com.brasatix.penmodapp.manager.entity.Material;
import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.manager.entity.SkillAndSkillType;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.manager.event.ActionExecuteDB;
import com.brasatix.penmodapp.presenter.M000LoadDataPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.base.BaseFragment;
import com.brasatix.penmodapp.view.event.OnLoadDataCallBack;

import java.util.Collections;
import java.util.List;

public class M000LoadDataFrg extends BaseFragment<M000LoadDataPresenter> implements OnLoadDataCallBack {
    public static final String TAG = M000LoadDataFrg.class.getName();
    /**
     * Number of counted film requests needed before today's date is stored; a skipped request
     * counts up front.
     */
    private static final int MAX_API_CALL = 3; // 3 api using here in start app
    private SharedPreferences sharedPreferences;
    /**
     * Example: with the how-to flag already set this starts at 1, and the all-films and how-to-mod
     * responses bring it to 3.
     */
    private int apiCallNum = 0;
    /**
     * Read once when the fragment is created, and used both for the date check and the date that
     * gets stored.
     */
    private String today = CommonUtils.getCurrentDate();
    /**
     * Film inserts still running; the menu waits for all of them.
     */
    private int insertingNum = 0;
    /**
     * Set when the menu is opened, so a later failure does not open it again.
     */
    private boolean isStarted = false;

    @Override
    protected int getLayoutId() {
        return R.layout.m000_load_data_frg;
    }

    @Override
    protected M000LoadDataPresenter createPresenter() {
        return new M000LoadDataPresenter(this);
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    protected void onAfterInit() {

        // set font for app name
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", findViewById(R.id.tv_app_name));

        //get local data for skill list
        ModManager.getInstance().getSkills(new ActionExecuteDB<List<SkillAndSkillType>>() {
            @Override
            public void onResult(List<SkillAndSkillType> skillAndSkillTypes) {
                ((HomeActivity) context).setSkillList(skillAndSkillTypes);
            }
        });
        //get local data for mod list
        ModManager.getInstance().getModsWithoutImage(new ActionExecuteDB<List<Mod>>() {
            @Override
            public void onResult(List<Mod> mods) {
                ((HomeActivity) context).setModList(mods);
            }
        });
        //get local data for material list
        ModManager.getInstance().getMaterials(new ActionExecuteDB<List<Material>>() {
            @Override
            public void onResult(List<Material> materials) {
                ((HomeActivity) context).setMaterialList(materials);
            }
        });

        // check today API list already call to backend and store to local database
        sharedPreferences = context.getSharedPreferences("API_SHARE_PREPRENCES", Context.MODE_PRIVATE);
        String lastFetchDate = sharedPreferences.getString("KEY_API_SHARE_PREPRENCES", null);
        // On first run the stored date is null, so the lists are fetched. A matching date skips
        // the network entirely.
        if (!today.equals(lastFetchDate)) {
            // check call how to api and execute database
            if (sharedPreferences.getBoolean("KEY_API_HOW_TO_SHARE_PREPRENCES", false)) {
                apiCallNum++;
            } else {
                // get How To list
                presenter.getHowToFilmList();
            }
            // check call how to mod api and execute database
            if (sharedPreferences.getBoolean("KEY_API_HOW_TO_MOD_SHARE_PREPRENCES", false)) {
                apiCallNum++;
            } else {
                // get How To list for Mod
                presenter.getHowToFilmModList();
            }
            // The full film list is requested on every new day, unlike the how-to lists.
            presenter.getAllFilmList();

        } else {
            getDataAndStart();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    public void failGetListVideo() {
        // On failure, start from the films already stored. Today's date is not saved, so the next
        // launch tries again.
        getDataAndStart();
    }

    @Override
    public void showFilm(List<FilmEntity> filmList) {
        apiCallNum++;
        if (filmList != null && !filmList.isEmpty()){
            // Stored reversed; getDataAndStart reverses it again after reading it back.
            Collections.reverse(filmList);
            excuteDBFilm(filmList, 0);
        } else if (apiCallNum >= MAX_API_CALL && insertingNum == 0) {
            // An empty last list stores nothing, so the menu opens from the stored films here.
            getDataAndStart();
        }
    }

    @Override
    public void showFilmHowTo(List<FilmEntity> filmList) {
        apiCallNum++;
        if (filmList != null && !filmList.isEmpty()){
            excuteDBFilm(filmList, 1);
        } else if (apiCallNum >= MAX_API_CALL && insertingNum == 0) {
            getDataAndStart();
        }
    }

    @Override
    public void showFilmHowToMod(List<FilmEntity> filmList) {
        apiCallNum++;
        if (filmList != null && !filmList.isEmpty()){
            excuteDBFilm(filmList, 2);
        } else if (apiCallNum >= MAX_API_CALL && insertingNum == 0) {
            getDataAndStart();
        }
    }

    private void excuteDBFilm(List<FilmEntity> filmList, int listType){
        insertFilm(filmList, listType);
    }

    private void getDataAndStart(){
        if (isStarted) return;
        isStarted = true;
        ModManager.getInstance().getAllFilm(new ActionExecuteDB<List<Film>>() {
            @Override
            public void onResult(List<Film> films) {
                // Types 0, 1 and 2 match the values passed to insertFilm for all films, how-to
                // films and how-to-mod films.
                List<FilmEntity> filmEntityList = CommonUtils.getFilmFromList(films, 0);
                Collections.reverse(filmEntityList);
                ((HomeActivity) context).setAddFilmList(filmEntityList);

                List<FilmEntity> filmHowToEntityList = CommonUtils.getFilmFromList(films, 1);
                ((HomeActivity) context).setHowToFilmList(filmHowToEntityList);

                List<FilmEntity> filmHowToModEntityList = CommonUtils.getFilmFromList(films, 2);
                ((HomeActivity) context).setHowToFilmModList(filmHowToModEntityList);

                // film lists are ready, show the menu
                ((HomeActivity) context).setVisibleMenuBar(1);
                ((HomeActivity) context).showFragmentNotAddToBackStack(M001MenuFrg.TAG);
            }
        });
    }

    private void insertFilm(List<FilmEntity> filmEntityList, final int listType){
        final Film[] filmList = CommonUtils.convertFilm(filmEntityList, listType);
        insertingNum++;
        ModManager.getInstance().insertFilm(new ActionExecuteDB<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                insertingNum--;
                // The flags are written only inside the insert callback, so a launch interrupted
                // before then requests the list again.
                switch (listType){
                    case 1:
                        // set flag is call how to to is true
                        sharedPreferences.edit().putBoolean("KEY_API_HOW_TO_SHARE_PREPRENCES", true).apply();
                        break;
                    case 2:
                        // set flag is call howTo mod is true
                        sharedPreferences.edit().putBoolean("KEY_API_HOW_TO_MOD_SHARE_PREPRENCES", true).apply();
                        break;
                }
                // Besides an empty last list, the count is checked only after a database write, and
                // only the last running write starts, so the start waits for all the stored films.
                if (apiCallNum >= MAX_API_CALL && insertingNum == 0){
                    // if call all 3 API end execute to local database and backend then set key today date
                    // for prepreneces
                    sharedPreferences.edit().putString("KEY_API_SHARE_PREPRENCES", today).apply();
                    getDataAndStart();
                }
            }
        }, filmList);
    }
}
