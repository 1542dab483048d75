/*
 * Fragment behind the skills screen, showing carousels of basic and advanced skills, the user's
 * saved films, "how to" combo films, and a search box with a suggestion dropdown. onAfterInit
 * takes the skill list from HomeActivity and fills the skill carousels and suggestions, then asks
 * the presenter to resolve the saved film string. It relies on the views that initView finds. The
 * presenter answers through showFilm, showFilmHowTo and showViewSearch. listFilmStr and mFilmList
 * hold the film state that the add and remove flows keep in step with shared preferences, and the
 * dialogs are built lazily and reused.
 */
package com.brasatix.penmodapp.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.SkillAndSkillType;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.manager.entity.api.ListFilmEntity;
import com.brasatix.penmodapp.presenter.M002SkillPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.adapter.DemoSkillAdapter;
import com.brasatix.penmodapp.view.adapter.FilmAdapter;
import com.brasatix.penmodapp.view.adapter.HowToFilmAdapter;
import com.brasatix.penmodapp.view.adapter.SearchAdapter;
import com.brasatix.penmodapp.view.adapter.SkillAdapter;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.base.BaseFragment;
import com.brasatix.penmodapp.view.dialog.M002AddFilmDialog;
import com.brasatix.penmodapp.view.dialog.M002DetailFilmDialog;
import com.brasatix.penmodapp.view.dialog.M002DetailSkillDialog;
import com.brasatix.penmodapp.view.dialog.M002ShowComboDialog;
import com.brasatix.penmodapp.view.event.OnSkillCallBack;
import com.brasatix.penmodapp.view.model.SkillSuggest;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One instance serves as the click handler for its own views, for the skill, film and how-to
 * adapters, and as the presenter's OnSkillCallBack, so every flow returns to these fields.
 */
public class M002SkillFrg extends BaseFragment<M002SkillPresenter> implements OnSkillCallBack,
        View.OnClickListener, DemoSkillAdapter.OnClickSkillListener, FilmAdapter.OnClickFilmListener,
        HowToFilmAdapter.OnClickHowToFilmListener {

    /**
     * Holds the full class name, the same kind of key this class passes to
     * HomeActivity.showFragment when it opens other screens.
     */
    public static final String TAG = M002SkillFrg.class.getName();

    /**
     * Taken from HomeActivity in onAfterInit. It feeds both carousels and the suggestion list, and
     * it is the list every presenter search runs over.
     */
    private List<SkillAndSkillType> mSkillList;
    /**
     * Built once, one entry per skill in mSkillList order. The text filter copies from it and
     * never changes it.
     */
    private List<SkillSuggest> mDataSugesst;
    /**
     * The four dialogs are created on first use and then kept, so reopening one reuses the same
     * instance and its listeners.
     */
    private BaseDialog m002DetailSkillDialog;
    private BaseDialog m002DetailFilmDialog;
    private BaseDialog m002AddFilmDialog;
    private BaseDialog m002ShowComboDialog;
    private RecyclerView mRvBasicSkill;
    private RecyclerView mRvAdvancedSkill;
    private RelativeLayout mRlSeach;
    /**
     * Shows search results inside mRlSeach, while mRvSeach below is the suggestion dropdown; the
     * two names differ by one letter.
     */
    private RecyclerView mRvSearch;
    private TextView mTvSearch;
    private RecyclerView mRvFilm;
    private RecyclerView mRvHowto;
    private ImageView mIvSeach;
    private EditText mEdtSeach;
    /**
     * Its visibility is the state that showSuggestSearch toggles.
     */
    private RecyclerView mRvSeach;
    /**
     * Always set to the opposite visibility of mRlSeach: showViewSearch hides it and the clear
     * button brings it back.
     */
    private RelativeLayout mRlMain;
    /**
     * Last stored film string seen by this fragment. The add-film dismiss listener compares
     * against it so that the films are reloaded only when the stored string has changed.
     */
    private String listFilmStr;
    private FilmAdapter filmAdapter;
    /**
     * The film list currently on screen, in reversed stored order. The remove flow edits this list
     * and hands it back to the adapter.
     */
    private List<FilmEntity> mFilmList;

    @Override
    protected int getLayoutId() {
        return R.layout.m002_skill_frg;
    }

    @Override
    protected M002SkillPresenter createPresenter() {
        return new M002SkillPresenter(this);
    }

    @Override
    protected void onAfterInit() {
        // The cast requires the hosting context to be HomeActivity; any other host throws
        // ClassCastException here and at every later cast.
        mSkillList = ((HomeActivity) context).getSkillList();
        // config Basic Skill.
        DemoSkillAdapter adapterBasic = new DemoSkillAdapter(context,
                CommonUtils.getSubList10Element(CommonUtils.getBasicSkillList(mSkillList)));
        adapterBasic.setOnClickSkillListener(this);
        mRvBasicSkill.setAdapter(adapterBasic);

        // config Advanced Skill.
        DemoSkillAdapter adapterAdvanced = new DemoSkillAdapter(context,
                CommonUtils.getSubList10Element(CommonUtils.getAdvancedSkillList(mSkillList)));
        adapterAdvanced.setOnClickSkillListener(this);
        mRvAdvancedSkill.setAdapter(adapterAdvanced);

        // Keeps only name and type per skill, which is what SearchAdapter shows and what a tapped
        // suggestion passes back as the search key.
        mDataSugesst = new ArrayList<>();
        for (SkillAndSkillType s : mSkillList) {
            SkillSuggest model = new SkillSuggest();
            model.setName(s.getName());
            model.setType(s.getSkillType());
            mDataSugesst.add(model);
        }

        // config Film
        SharedPreferences pref = context.getSharedPreferences("FILM_SHARE_PREPRENCES", Context.MODE_PRIVATE);
        // The default is an empty string when nothing has been saved. The same value is cached and
        // sent to the presenter, so the first add-film dismiss has a baseline to compare with.
        listFilmStr = pref.getString("KEY_FILM_SHARE_PREPRENCES", "");
        presenter.getFilmFromList(context, pref.getString("KEY_FILM_SHARE_PREPRENCES", ""));

        // config How to Construct Combo Film.
        List<FilmEntity> howToFilmList = ((HomeActivity) context).getHowToFilmList();
        // If HomeActivity already holds the how-to list, it is shown at once and the loader
        // hidden; otherwise the loader stays until showFilmHowTo delivers a list.
        if (howToFilmList != null && !howToFilmList.isEmpty()) {
            findViewById(R.id.tr_loading_howto).setVisibility(View.GONE);
            HowToFilmAdapter adapter = new HowToFilmAdapter(context, CommonUtils.getSubList10Element(howToFilmList), 0);
            adapter.setOnClickFilmListener(this);
            mRvHowto.setAdapter(adapter);
        }
        // Must run after the loop above, because SearchAdapter is built from mDataSugesst.
        configSeacrh();
    }

    @Override
    protected void initView() {
        ((HomeActivity) context).setVisibleMenuBar(View.VISIBLE);
        ((HomeActivity) context).setOptionMenu(R.id.navigation_skill);

        // config Basic Skill.
        mRvBasicSkill = findViewById(R.id.rv_basic_skill);
        mRvAdvancedSkill = findViewById(R.id.rv_advanced_skill);
        CommonUtils.configDefaultRecycleView(mRvBasicSkill, context, LinearLayoutManager.HORIZONTAL);
        CommonUtils.configDefaultRecycleView(mRvAdvancedSkill, context, LinearLayoutManager.HORIZONTAL);
        // Each RecyclerView gets its own LinearSnapHelper, so a fling settles with one item
        // centred.
        SnapHelper helperBasic = new LinearSnapHelper();
        helperBasic.attachToRecyclerView(mRvBasicSkill);
        SnapHelper helperAdvanced = new LinearSnapHelper();
        helperAdvanced.attachToRecyclerView(mRvAdvancedSkill);
        // The two-argument findViewById calls cover the ids handled in onClick's switch.
        findViewById(R.id.iv_basic_detail, this);
        findViewById(R.id.iv_advanced_detail, this);
        findViewById(R.id.iv_film_detail, this);
        findViewById(R.id.iv_howto, this);

        //config Search
        mRlSeach = findViewById(R.id.rl_search_result);
        mRlMain = findViewById(R.id.rl_main);
        mTvSearch = findViewById(R.id.tv_search);
        mRvSearch = findViewById(R.id.rv_search);
        CommonUtils.configDefaultRecycleView(30, 55, mRvSearch, context);
        findViewById(R.id.tr_clear, this);

        //config Film
        mRvFilm = findViewById(R.id.rv_film);
        CommonUtils.configDefaultRecycleView(mRvFilm, context, LinearLayoutManager.HORIZONTAL, 30, 20);
        findViewById(R.id.rl_add_film, this);
        findViewById(R.id.cv_create_combo, this);

        //config How to create combo Film.
        mRvHowto = findViewById(R.id.rv_howto);
        CommonUtils.configDefaultRecycleView(mRvHowto, context, LinearLayoutManager.HORIZONTAL, 30, 20);
        SnapHelper helperfilm = new LinearSnapHelper();
        helperfilm.attachToRecyclerView(mRvHowto);
        findViewById(R.id.cv_show_combo, this);

        // config Search
        mIvSeach = findViewById(R.id.iv_search, this);
        mRvSeach = findViewById(R.id.rv_search_test);
        CommonUtils.configDefaultRecycleView(0, 0, mRvSeach, context);
        mEdtSeach = findViewById(R.id.edt_search);
        // Starts the field unfocused so the keyboard and suggestions stay hidden until the user
        // acts.
        mEdtSeach.clearFocus();

        // Set Custom Font Text.
        customFont();

        ImageView ivBg = findViewById(R.id.iv_bg);
        CommonUtils.downloadImageToView(context, ivBg, "file:///android_asset/images/bg/spin4.PNG");

        ImageView ivLoad1 = findViewById(R.id.iv_load1);
        // The same loading drawable goes into three placeholders, one per section that waits for
        // data.
        Glide.with(context).load(R.drawable.im_loading).into(ivLoad1);

        ImageView ivLoad2 = findViewById(R.id.iv_load2);
        Glide.with(context).load(R.drawable.im_loading).into(ivLoad2);

        ImageView ivLoad3 = findViewById(R.id.iv_load3);
        Glide.with(context).load(R.drawable.im_loading).into(ivLoad3);
    }

    /**
     * Three paths start a search: tapping a suggestion, the keyboard's search action, and focus
     * changes that toggle the dropdown.
     */
    private void configSeacrh() {
        SearchAdapter adapter = new SearchAdapter(context, mDataSugesst);
        adapter.setOnClickSearch(new SearchAdapter.OnClickSearch() {
            @Override
            public void onClickItemSearch(String keySearch) {
                // Searches with the tapped suggestion's text. performSearch then empties the field
                // and hides the keyboard.
                presenter.startSearch(mSkillList, keySearch);
                performSearch();
            }
        });
        mRvSeach.setAdapter(adapter);
        mEdtSeach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring match on the name: typing "UP" lowercases to "up" and
                // keeps a name such as "Thumb Up". An empty query keeps every suggestion, because
                // contains("") is true.
                List<SkillSuggest> searchDataTemp = new ArrayList<>(mDataSugesst);
                List<SkillSuggest> filteredList = new ArrayList<>();
                for (int i = 0; i < searchDataTemp.size(); i++) {
                    // searching for the suggestion that matches with the user query.
                    if (searchDataTemp.get(i).getName().toLowerCase().contains(s.toString().toLowerCase()))
                        filteredList.add(searchDataTemp.get(i));
                }
                // The adapter is set in configSeacrh before this watcher exists, so the check only
                // guards a cleared adapter.
                if (mRvSeach.getAdapter() != null) {
                    ((SearchAdapter) mRvSeach.getAdapter()).setData(filteredList);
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
                // Only the search action is consumed; returning false for other actions leaves the
                // platform's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.startSearch(mSkillList, v.getText().toString());
                    performSearch();
                    return true;
                }
                return false;
            }
        });
        mEdtSeach.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Called on both gaining and losing focus, because showSuggestSearch decides by
                // the dropdown's visibility and not by hasFocus.
                showSuggestSearch();
            }
        });
    }

    /**
     * Applies one font weight per group: black for the title, bold for section headers and "see
     * all", italic for the info line, medium for buttons, regular for the search field.
     */
    private void customFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Black.otf",
                findViewById(R.id.tv_title));

        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf",
                findViewById(R.id.tv_basic), findViewById(R.id.tv_advanced),
                findViewById(R.id.tv_film), findViewById(R.id.tv_howto),
                findViewById(R.id.tv_seeall_basic), findViewById(R.id.tv_seeall_anvanced),
                findViewById(R.id.tv_seeall_film), findViewById(R.id.tv_seeall_howto));

        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Italic.otf",
                findViewById(R.id.tv_infor));

        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Medium.otf",
                findViewById(R.id.tv_create), findViewById(R.id.tv_add),
                findViewById(R.id.tv_show_combo));

        mEdtSeach.setTypeface(CommonUtils.getTypeface("fonts/MontserratAlternates-Regular.otf"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_basic_detail:
            case R.id.iv_advanced_detail:
                // Stores 1 for the basic icon and 0 for the advanced one in HomeActivity before
                // the shared detail screen is shown.
                int isBasic = v.getId() == R.id.iv_basic_detail ? 1 : 0;
                ((HomeActivity) context).setIsBasic(isBasic);
                ((HomeActivity) context).showFragment(M002DetailSkillFrg.TAG);
                break;
            case R.id.iv_film_detail:
                ((HomeActivity) context).showFragment(M002DetailFilmFrg.TAG);
                break;

            case R.id.rl_add_film:
                if (m002AddFilmDialog == null) {
                    m002AddFilmDialog = new M002AddFilmDialog(context, R.style.Animation_Design_BottomSheetDialog);
                    // Attached once, when the dialog is first built. Closing it without adding a
                    // film leaves the stored string equal to listFilmStr, so no reload happens; a
                    // changed string is cached and sent to the presenter, whose showFilm rebuilds
                    // the list.
                    m002AddFilmDialog.setOnDismissListener(dialog -> {
                        String listNewFilm = context.getSharedPreferences("FILM_SHARE_PREPRENCES", Context.MODE_PRIVATE)
                                .getString("KEY_FILM_SHARE_PREPRENCES", "");
                        if (!listNewFilm.equals(listFilmStr)) {
                            listFilmStr = listNewFilm;
                            presenter.getFilmFromList(context, listNewFilm);
                        }
                    });
                }
                // The isShowing guard keeps a second tap from showing a dialog that is already
                // open; the same guard appears before every dialog below.
                if (!m002AddFilmDialog.isShowing())
                    ((HomeActivity) context).showDialog(m002AddFilmDialog);
                break;

            case R.id.iv_search:
                showSuggestSearch();
                break;

            case R.id.tr_clear:
                mRlMain.setVisibility(View.VISIBLE);
                mRlSeach.setVisibility(View.GONE);
                break;

            case R.id.cv_create_combo:
                ((HomeActivity) context).showFragment(M002CreateComboFrg.TAG);
                break;

            case R.id.iv_howto:
                ((HomeActivity) context).showFragment(M002HowToFrg.TAG);
                break;

            case R.id.cv_show_combo:
                if (m002ShowComboDialog == null)
                    m002ShowComboDialog = new M002ShowComboDialog(context, R.style.Animation_Design_BottomSheetDialog);
                if (!m002ShowComboDialog.isShowing()) {
                    ((HomeActivity) context).showDialog(m002ShowComboDialog);
                }
                break;
        }
    }

    /**
     * On confirm it removes the id from the stored string and applies it. It updates listFilmStr
     * so the add-film dismiss check stays in step, drops the film from mFilmList, turns the same
     * dialog into a success notice, and refreshes the film adapter.
     */
    private void showDialogCormfirmRemove(Context context, String id) {
        SharedPreferences pref = context.getSharedPreferences("FILM_SHARE_PREPRENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        sDialog.setTitleText("Are you sure?")
                .setContentText("This will be remove.")
                .setConfirmText("Yes, remove it!")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Reads the string at confirm time, not when the dialog opened, so an edit
                        // made in between is not overwritten.
                        String listStringOld = pref.getString("KEY_FILM_SHARE_PREPRENCES", "");
                        editor.putString("KEY_FILM_SHARE_PREPRENCES", CommonUtils.removeIdFromListFilm(listStringOld, id));
                        editor.apply();
                        // apply() updates the in-memory preferences at once, so this read already
                        // returns the string without the removed id.
                        listFilmStr = pref.getString("KEY_FILM_SHARE_PREPRENCES", "");
                        mFilmList = CommonUtils.removeFilmFromListById(mFilmList, id);
                        sDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        sDialog.setTitleText("SUCCESS")
                                .setContentText("This was removed.")
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                });
                        sDialog.show();
                        // Reuses the adapter in place, keeping the scroll position of the film
                        // carousel.
                        if (mRvFilm.getAdapter() != null) {
                            FilmAdapter adapter = (FilmAdapter) mRvFilm.getAdapter();
                            adapter.setData(mFilmList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                })
                .setCancelable(true);
        sDialog.show();
    }

    /**
     * Works as a toggle on the dropdown. Closing it clears the text, hides the keyboard and shows
     * the search icon; opening it focuses the field, asks for the keyboard and shows the close
     * icon.
     */
    private void showSuggestSearch() {
        if (mRvSeach.getVisibility() == View.VISIBLE) {
            performSearch();
            mIvSeach.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_search));
            mRvSeach.setVisibility(View.GONE);
        }
        else {
            startSearch();
            mIvSeach.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_close));
            mRvSeach.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The chosen skill goes to HomeActivity before showing, since the reused dialog holds no skill
     * of its own.
     */
    @Override
    public void onClickSkill(SkillAndSkillType skill) {
        if (m002DetailSkillDialog == null)
            m002DetailSkillDialog = new M002DetailSkillDialog(context);
        if (!m002DetailSkillDialog.isShowing()) {
            ((HomeActivity) context).setChooseSkill(skill);
            ((HomeActivity) context).showDialog(m002DetailSkillDialog);
        }
    }

    @Override
    public void onRemoveFilm(FilmEntity film) {
        // Removal always passes through the confirmation dialog; nothing changes until the user
        // confirms.
        showDialogCormfirmRemove(context, film.getId());
    }

    @Override
    public void onClickFilm(FilmEntity film) {
        if (m002DetailFilmDialog == null) {
            m002DetailFilmDialog = new M002DetailFilmDialog(context);
        }
        if (!m002DetailFilmDialog.isShowing()) {
            ((HomeActivity) context).setFilmChoose(film);
            ((HomeActivity) context).showDialog(m002DetailFilmDialog);
        }
    }

    @Override
    public void onClickHowToFilm(FilmEntity film) {
        if (m002DetailFilmDialog == null) {
            m002DetailFilmDialog = new M002DetailFilmDialog(context);
        }
        if (!m002DetailFilmDialog.isShowing()) {
            ((HomeActivity) context).setFilmChoose(film);
            ((HomeActivity) context).showDialog(m002DetailFilmDialog);
        }
    }

    @Override
    public void onDestroy() {
        if (m002DetailFilmDialog != null) {
            YouTubePlayerView view = ((M002DetailFilmDialog) m002DetailFilmDialog).getYouTubePlayerView();
            if (view != null) {
                view.release();
            }
        }
        if (m002DetailSkillDialog != null) {
            YouTubePlayerView view = ((M002DetailSkillDialog) m002DetailSkillDialog).getYouTubePlayerView();
            if (view != null) {
                view.release();
            }
        }
        super.onDestroy();
    }

    @Override
    public void showViewSearch(List<SkillAndSkillType> skillList) {
        mRlMain.setVisibility(View.GONE);
        mRlSeach.setVisibility(View.VISIBLE);
        // Chooses singular or plural from the size: 3 gives "Have 3 results", 1 gives "Have 1
        // result", and 0 gives "Have 0 result" because 0 > 1 is false.
        String txt = "Have " + skillList.size() + (skillList.size() > 1 ? " results" : " result");
        mTvSearch.setText(txt);
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", mTvSearch);
        // A new adapter for every search. Its click handler repeats onClickSkill so that results
        // open the shared skill dialog.
        SkillAdapter adapter = new SkillAdapter(context, skillList);
        adapter.setOnClickSkillListener(new SkillAdapter.OnClickSkillListener() {
            @Override
            public void onClickSkill(SkillAndSkillType skill) {
                if (m002DetailSkillDialog == null)
                    m002DetailSkillDialog = new M002DetailSkillDialog(context);
                if (!m002DetailSkillDialog.isShowing()) {
                    ((HomeActivity) context).setChooseSkill(skill);
                    ((HomeActivity) context).showDialog(m002DetailSkillDialog);
                }
            }
        });
        mRvSearch.setAdapter(adapter);
    }

    @Override
    public void showFilm(ListFilmEntity lisFilm) {
        mFilmList = lisFilm.getItems();
        // Reverses the received list in place, so stored order [a, b, c] is shown as [c, b, a].
        Collections.reverse(mFilmList);
        // The first delivery creates the adapter and wires this fragment as its listener; later
        // deliveries reuse it with the new data.
        if (mRvFilm.getAdapter() == null) {
            filmAdapter = new FilmAdapter(context, mFilmList);
            filmAdapter.setOnClickFilmListener(this);
        }
        else {
            filmAdapter = (FilmAdapter) mRvFilm.getAdapter();
            filmAdapter.setData(mFilmList);
            filmAdapter.notifyDataSetChanged();
        }
        mRvFilm.setAdapter(filmAdapter);
    }

    @Override
    public void showFilmHowTo(List<FilmEntity> listFilm) {
        // Caches the list in HomeActivity so that a later onAfterInit can show it without waiting
        // for this callback.
        findViewById(R.id.tr_loading_howto).setVisibility(View.GONE);
        ((HomeActivity) context).setHowToFilmList(listFilm);
        HowToFilmAdapter adapter = new HowToFilmAdapter(context, CommonUtils.getSubList10Element(listFilm), 0);
        adapter.setOnClickFilmListener(this);
        mRvHowto.setAdapter(adapter);
    }

    private void startSearch() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is only a hint, so the keyboard may not appear; focus is still requested
        // so that typing goes to the field.
        imm.showSoftInput(mEdtSeach, InputMethodManager.SHOW_IMPLICIT);
        mEdtSeach.requestFocus();
    }

    private void performSearch() {
        // Clearing the text fires onTextChanged with an empty string, which refills the suggestion
        // adapter with every entry for the next time the dropdown opens.
        mEdtSeach.setText(null);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEdtSeach.getWindowToken(), 0);
        mEdtSeach.clearFocus();
    }
}
