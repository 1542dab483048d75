/*
 * Builds the mod home screen: category chips for mod and material types, popular mods, how-to
 * films, tricks and tips, and a search box with live suggestions. initView binds every view and
 * must run before onAfterInit, whose ModManager callbacks and search setup use those views. Mod
 * types are fetched first and material types only inside that callback, so both land in mListType
 * in that order. A search goes out to presenter.startSearch and comes back through showViewSearch,
 * which swaps the main layout for the result list until the clear button swaps it back. The
 * hosting context is always cast to HomeActivity, which holds the shared mod list, cached films
 * and the current selection.
 */
package com.brasatix.penmodapp.view.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.ModManager;
import com.brasatix.penmodapp.manager.entity.Material;
import com.brasatix.penmodapp.manager.entity.MaterialType;
import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.manager.entity.ModType;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.manager.event.ActionExecuteDB;
import com.brasatix.penmodapp.presenter.M003ModPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.adapter.CategoriesMaterialAdapter;
import com.brasatix.penmodapp.view.adapter.HowToFilmAdapter;
import com.brasatix.penmodapp.view.adapter.ModAdapter;
import com.brasatix.penmodapp.view.adapter.ModSearchAdapter;
import com.brasatix.penmodapp.view.adapter.PopularModAdapter;
import com.brasatix.penmodapp.view.adapter.TricksTipsAdapter;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.base.BaseFragment;
import com.brasatix.penmodapp.view.dialog.M002DetailFilmDialog;
import com.brasatix.penmodapp.view.dialog.M003DetailModDialog;
import com.brasatix.penmodapp.view.dialog.M009ShopInfoDialog;
import com.brasatix.penmodapp.view.event.OnModCallBack;
import com.brasatix.penmodapp.view.model.ModSuggest;
import com.brasatix.penmodapp.view.model.TypeViewModel;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

public class M003ModFrg extends BaseFragment<M003ModPresenter> implements View.OnClickListener, OnModCallBack, HowToFilmAdapter.OnClickHowToFilmListener, ModAdapter.OnClickListener {

    /**
     * Built from the class name, in the same form as the other fragments' TAGs that this class
     * passes to HomeActivity.showFragment.
     */
    public static final String TAG = M003ModFrg.class.getName();

    /**
     * Filled by loadModType (type 1), which clears it, then loadMaterialType (type 0), which
     * appends to it, so the categories adapter shows both.
     */
    private List<TypeViewModel> mListType;

    private RecyclerView mRvCategories;
    private RecyclerView mRvPopularMod;
    private RecyclerView mRvHowto;
    /**
     * Suggestion list under the search box (rv_search_test), shown and hidden by
     * showSuggestSearch; not the same view as mRvSearch.
     */
    private RecyclerView mRvSeach;
    /**
     * Result list (rv_search) inside the search-result layout, filled by showSearchResultDefault.
     */
    private RecyclerView mRvSearch;
    private RecyclerView mRvTricksTips;
    private TextView mTvSearch;
    private ImageView mIvSeach;
    private EditText mEdtSeach;
    private RelativeLayout mRlSeach;
    private RelativeLayout mRlMain;
    private CategoriesMaterialAdapter categoriesMaterialAdapter;
    /**
     * The same list HomeActivity returns from getModList; every search runs over it.
     */
    private List<Mod> mModList;
    /**
     * One suggestion per mod, built once in onAfterInit, so mods added to the activity later are
     * not offered.
     */
    private List<ModSuggest> mDataSugesst;
    /**
     * The detail dialogs below are created on first use and reused on later clicks.
     */
    private BaseDialog m002DetailFilmDialog;
    private BaseDialog m003DetailModDialog;
    private List<Mod> mPopularMod;
    private BaseDialog m009ShopInfoDialog;

    @Override
    protected M003ModPresenter createPresenter() {
        return new M003ModPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m003_mod_frg;
    }

    @Override
    protected void onAfterInit() {
        // Material types are requested only inside this callback because loadModType clears
        // mListType; fetched the other way round, the material entries would be wiped.
        ModManager.getInstance().getModTypes(new ActionExecuteDB<List<ModType>>() {
            @Override
            public void onResult(List<ModType> result) {
                loadModType(result);
                categoriesMaterialAdapter = new CategoriesMaterialAdapter(mListType, context);
                categoriesMaterialAdapter.setOnCallBack(M003ModFrg.this);
                mRvCategories.setAdapter(categoriesMaterialAdapter);
                ModManager.getInstance().getMaterialTypes(new ActionExecuteDB<List<MaterialType>>() {
                    @Override
                    public void onResult(List<MaterialType> result) {
                        loadMaterialType(result);
                        // The material types are appended after the adapter was set, so it must be
                        // told the data changed.
                        categoriesMaterialAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

        ModManager.getInstance().getPopularModsWithoutImage(new ActionExecuteDB<List<Mod>>() {
            @Override
            public void onResult(List<Mod> result) {
                mPopularMod = result;
                PopularModAdapter popularModAdapter = new PopularModAdapter(context, mPopularMod);
                // A popular mod opens the detail screen as a fragment, while a search result opens
                // a dialog through onClickShow.
                popularModAdapter.setEvent(new PopularModAdapter.OnClickListener() {
                    @Override
                    public void onClickShow(Mod mod) {
                        ((HomeActivity) context).setCurrentMod(mod);
                        ((HomeActivity) context).showFragment(M003DetailModFrg.TAG);
                    }
                });
                mRvPopularMod.setAdapter(popularModAdapter);
            }
        });
        mModList = ((HomeActivity) context).getModList();
        // Each suggestion gets id 0 and keeps its mod's name and type; mods with the same name
        // give duplicate suggestions.
        mDataSugesst = new ArrayList<>();
        for (Mod mod : mModList) {
            ModSuggest modSuggest = new ModSuggest();
            modSuggest.setId(0);
            modSuggest.setName(mod.getName());
            modSuggest.setType(mod.getModType());
            mDataSugesst.add(modSuggest);
        }
        List<FilmEntity> data = ((HomeActivity) context).getHowToFilmModList();
        // Films already cached in the activity are shown at once; otherwise the loader stays until
        // showFilmHowTo delivers them.
        if (data != null && !data.isEmpty()) {
            findViewById(R.id.tr_loading_howto).setVisibility(View.GONE);
            HowToFilmAdapter mAdapter = new HowToFilmAdapter(context, CommonUtils.getSubList10Element(data), 0);
            mAdapter.setOnClickFilmListener(this);
            mRvHowto.setAdapter(mAdapter);
        }

        TricksTipsAdapter tricksTipsAdapter = new TricksTipsAdapter(context, CommonUtils.createTricksTipsData());
        mRvTricksTips.setAdapter(tricksTipsAdapter);
        configSeacrh();
    }

    /**
     * Wires the three ways in: tapping a suggestion, pressing the keyboard's search action, and
     * focusing the box. The first two search the whole mod list with an empty material list, then
     * clear the box.
     */
    private void configSeacrh() {
        ModSearchAdapter modSearchAdapter = new ModSearchAdapter(context, mDataSugesst);
        modSearchAdapter.setOnClickSearch(new ModSearchAdapter.OnClickSearch() {
            @Override
            public void onClickItemSearch(String keyword) {
                presenter.startSearch(mModList, new ArrayList<>(), keyword);
                performSearch();
            }
        });
        mRvSeach.setAdapter(modSearchAdapter);
        mEdtSeach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters by case-insensitive substring of the name, e.g. typing "INK" keeps a
                // suggestion named "Blue ink mod"; empty text keeps every suggestion, since any
                // string contains "".
                List<ModSuggest> dataCopy = new ArrayList<>(mDataSugesst);
                List<ModSuggest> resultList = new ArrayList<>();
                for (int i = 0; i < dataCopy.size(); i++) {
                    if (dataCopy.get(i).getName().toLowerCase().contains(s.toString().toLowerCase())) {
                        resultList.add(dataCopy.get(i));
                    }
                }

                // The filtered list replaces the adapter's data; mDataSugesst itself is never
                // narrowed, so deleting characters widens the results again.
                if (mRvSeach.getAdapter() != null) {
                    ((ModSearchAdapter) mRvSeach.getAdapter()).setData(resultList);
                    mRvSeach.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdtSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other action returns false so the
                // default editor handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.startSearch(mModList, new ArrayList<>(), v.getText().toString());
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        // Fires on gaining and on losing focus, and each time toggles the suggestion list through
        // showSuggestSearch.
        mEdtSeach.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                showSuggestSearch();
            }
        });

    }

    @Override
    protected void initView() {
        ((HomeActivity) context).setVisibleMenuBar(View.VISIBLE);
        ((HomeActivity) context).setOptionMenu(R.id.navigation_mod);

        mRvCategories = findViewById(R.id.rv_categories_material);
        mRvPopularMod = findViewById(R.id.rv_populars_mod);
        mRvTricksTips = findViewById(R.id.rv_tricks_tips);
        // The three horizontal carousels each get a LinearSnapHelper so scrolling settles with one
        // item centred.
        CommonUtils.configDefaultRecycleView(mRvCategories, context, RecyclerView.HORIZONTAL);
        CommonUtils.configDefaultRecycleView(mRvPopularMod, context, RecyclerView.HORIZONTAL, 30, 10);
        CommonUtils.configDefaultRecycleView(mRvTricksTips, context, RecyclerView.HORIZONTAL, 30, 20);
        LinearSnapHelper categoriesSnapHelper = new LinearSnapHelper();
        LinearSnapHelper popularModSnapHelper = new LinearSnapHelper();
        LinearSnapHelper tricksTipsSnapHelper = new LinearSnapHelper();
        categoriesSnapHelper.attachToRecyclerView(mRvCategories);
        popularModSnapHelper.attachToRecyclerView(mRvPopularMod);
        tricksTipsSnapHelper.attachToRecyclerView(mRvTricksTips);

        mRlSeach = findViewById(R.id.rl_search_result);
        mRlMain = findViewById(R.id.rl_main);
        mTvSearch = findViewById(R.id.tv_search);
        mRvSearch = findViewById(R.id.rv_search);
        CommonUtils.configDefaultRecycleView(30, 55, mRvSearch, context);
        // The two-argument findViewById calls here and below bind ids that onClick switches on:
        // tr_clear, iv_howto, iv_search and cv_info_shop.
        findViewById(R.id.tr_clear, this);

        mRvHowto = findViewById(R.id.rv_howto);
        CommonUtils.configDefaultRecycleView(mRvHowto, context, RecyclerView.HORIZONTAL, 30, 20);
        LinearSnapHelper snapHelperStart = new LinearSnapHelper();
        snapHelperStart.attachToRecyclerView(mRvHowto);
        findViewById(R.id.iv_howto, this);

        mIvSeach = findViewById(R.id.iv_search, this);
        mRvSeach = findViewById(R.id.rv_search_test);
        // The suggestion list starts hidden or shown according to the layout, and
        // showSuggestSearch toggles it from there.
        CommonUtils.configDefaultRecycleView(0, 0, mRvSeach, context);
        mEdtSeach = findViewById(R.id.edt_search);
        // Starts without focus, so the keyboard and suggestions are not brought up when the screen
        // opens.
        mEdtSeach.clearFocus();
        findViewById(R.id.cv_info_shop, this);
        customFont();
        ImageView iv = findViewById(R.id.iv_bg);
        // The background comes from the app's bundled assets.
        CommonUtils.downloadImageToView(context, iv, "file:///android_asset/images/bg/mod2.PNG");

        ImageView ivLoad1 = findViewById(R.id.iv_load1);
        ImageView ivLoad2 = findViewById(R.id.iv_load2);
        ImageView ivLoad3 = findViewById(R.id.iv_load3);

        // The same loading drawable goes into all three placeholder images shown while the
        // sections fill.
        Glide.with(context)
                .load(R.drawable.im_loading)
                .into(ivLoad1);

        Glide.with(context)
                .load(R.drawable.im_loading)
                .into(ivLoad2);

        Glide.with(context)
                .load(R.drawable.im_loading)
                .into(ivLoad3);
    }

    private void customFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", findViewById(R.id.tv_title), findViewById(R.id.tv_category),
                findViewById(R.id.tv_popular_mod), findViewById(R.id.tv_howto), findViewById(R.id.tv_seeall_howto),
                findViewById(R.id.tv_search), findViewById(R.id.tv_tricks), findViewById(R.id.tv_clear));
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Medium.otf", findViewById(R.id.tv_info_shop));
        mEdtSeach.setTypeface(CommonUtils.getTypeface("fonts/MontserratAlternates-Regular.otf"));
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-LightItalic.otf", findViewById(R.id.tv_copyright));
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Black.otf", findViewById(R.id.tv_title_2));
    }

    /**
     * Marks each entry with type 0, which onClickTypeView uses to open the material list; a null
     * list leaves mListType as it is.
     */
    private void loadMaterialType(List<MaterialType> list) {
        if (list != null) {
            // The existing list instance keeps the mod types and gets these appended, so the
            // adapter holding it sees the new items.
            if (mListType == null) {
                mListType = new ArrayList<>();
            }
            for (MaterialType materialType : list) {
                TypeViewModel typeViewModel = new TypeViewModel(materialType.getId(), materialType.getName(),
                        materialType.getImage(), materialType.getInfor());
                typeViewModel.setType(0);
                mListType.add(typeViewModel);
            }
        }

    }

    /**
     * Marks each entry with type 1 for onClickTypeView, and clears first so a repeated call does
     * not duplicate the chips; a null list leaves the old entries in place.
     */
    private void loadModType(List<ModType> list) {
        if (list != null) {
            if (mListType != null) mListType.clear();
            else {
                mListType = new ArrayList<>();
            }
            for (ModType modType : list) {
                TypeViewModel typeViewModel = new TypeViewModel(modType.getId(), modType.getName(),
                        modType.getImage(), modType.getInfor());
                typeViewModel.setType(1);
                mListType.add(typeViewModel);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_info_shop: {
                // The shop dialog is built once and shown only when not already showing, so
                // repeated taps do not stack it.
                if (m009ShopInfoDialog == null) {
                    m009ShopInfoDialog = new M009ShopInfoDialog(context, R.style.Animation_Design_BottomSheetDialog);
                }

                if (!m009ShopInfoDialog.isShowing()) {
                    ((HomeActivity) context).showDialog(m009ShopInfoDialog);
                }
                break;
            }
            case R.id.tr_clear: {
                // Undoes showViewSearch: main layout and categories back, result layout hidden.
                mRlMain.setVisibility(View.VISIBLE);
                mRlSeach.setVisibility(View.GONE);
                mRvCategories.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.iv_howto: {
                ((HomeActivity) context).showFragment(M003HowToFrg.TAG);
                break;
            }
            case R.id.iv_search: {
                showSuggestSearch();
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void showFilmHowTo(List<FilmEntity> mListFilm) {
        // Presenter callback with fetched films; they are stored in the activity so the next
        // onAfterInit can show them without waiting.
        findViewById(R.id.tr_loading_howto).setVisibility(View.GONE);
        ((HomeActivity) context).setHowToFilmList(mListFilm);
        HowToFilmAdapter mAdapter = new HowToFilmAdapter(context, CommonUtils.getSubList10Element(mListFilm), 0);
        mAdapter.setOnClickFilmListener(this);
        mRvHowto.setAdapter(mAdapter);
    }

    @Override
    public void showViewSearch(List<Mod> modInput, List<Material> materialListInput) {
        // Hides the categories and main layout and shows the result layout, which stays until the
        // clear button is tapped.
        mRvCategories.setVisibility(View.GONE);
        mRlMain.setVisibility(View.GONE);
        mRlSeach.setVisibility(View.VISIBLE);
        showSearchResultDefault(modInput);
    }

    private void showSearchResultDefault(List<Mod> modInput) {
        // Chooses the noun by count: 3 mods give "Have 3 results", 1 gives "Have 1 result", and 0
        // also gives "Have 0 result" because only counts above 1 take the plural.
        mTvSearch.setText("Have " + modInput.size() + (modInput.size() > 1 ? " results" : " result"));
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", mTvSearch);
        ModAdapter modAdapter = new ModAdapter(context, modInput);
        // Taps on a result go to this fragment's onClickShow.
        modAdapter.setEvent(this);
        mRvSearch.setAdapter(modAdapter);
    }

    /**
     * Toggles on the list's current visibility: a visible list is closed with the keyboard
     * dismissed and the icon back to search; a hidden one is opened with the keyboard and a close
     * icon.
     */
    private void showSuggestSearch() {
        if (mRvSeach.getVisibility() == View.VISIBLE) {
            performSearch();
            mIvSeach.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search));
            mRvSeach.setVisibility(View.GONE);
        } else {
            startSearch();
            mIvSeach.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close));
            mRvSeach.setVisibility(View.VISIBLE);
        }
    }

    private void startSearch() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the keyboard with SHOW_IMPLICIT and then focuses the box so typing goes into
        // it.
        imm.showSoftInput(mEdtSeach, InputMethodManager.SHOW_IMPLICIT);
        mEdtSeach.requestFocus();
    }

    private void performSearch() {
        // Clearing the text also fires onTextChanged with an empty string, which puts the full
        // suggestion list back.
        mEdtSeach.setText(null);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the box's window token to hide the keyboard and then drops focus from the box.
        imm.hideSoftInputFromWindow(mEdtSeach.getWindowToken(), 0);
        mEdtSeach.clearFocus();
    }

    @Override
    public void onClickHowToFilm(FilmEntity filmEntity) {
        if (m002DetailFilmDialog == null) {
            m002DetailFilmDialog = new M002DetailFilmDialog(context);
        }
        // The chosen film is stored in the activity before the dialog is shown, so it is in place
        // when the dialog appears; taps while the dialog is open are ignored.
        if (!m002DetailFilmDialog.isShowing()) {
            ((HomeActivity) context).setFilmChoose(filmEntity);
            ((HomeActivity) context).showDialog(m002DetailFilmDialog);
        }
    }

    @Override
    public void onClickShow(Mod mod) {
        if (m003DetailModDialog == null) {
            m003DetailModDialog = new M003DetailModDialog(context, R.style.theme_dialog);
        }
        // Stores the mod in the activity, shows the dialog, and only then makes it full screen;
        // taps while it is open are ignored.
        if (!m003DetailModDialog.isShowing()) {
            ((HomeActivity) context).setCurrentMod(mod);
            ((HomeActivity) context).showDialog(m003DetailModDialog);
            CommonUtils.setFullscreenDialog(m003DetailModDialog);
        }
    }

    @Override
    public void onClickTypeView(TypeViewModel typeView) {
        // Type 1 opens the mod list and type 0 the material list, each after storing the chosen
        // type in the activity; any other type does nothing.
        if(typeView.getType() == 1) {
            // mod type
            ((HomeActivity) context).setCurrentModType(typeView);
            ((HomeActivity) context).showFragment(M003ListModFrg.TAG);
        } else if (typeView.getType() == 0) {
            // material type
            ((HomeActivity) context).setCurrentMaterialType(typeView);
            ((HomeActivity) context).showFragment(M003ListMaterialFrg.TAG);
        }
    }

    @Override
    public void onDestroy() {
        // The YouTube player inside the film dialog is released before the fragment goes; the cast
        // holds because the field is only ever given an M002DetailFilmDialog, and a dialog never
        // opened has nothing to release.
        if (m002DetailFilmDialog != null) {
            YouTubePlayerView youTubePlayerView = ((M002DetailFilmDialog) m002DetailFilmDialog).getYouTubePlayerView();
            if (youTubePlayerView != null) {
                youTubePlayerView.release();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Adds nothing to the base behaviour.
        super.onStop();
    }
}
