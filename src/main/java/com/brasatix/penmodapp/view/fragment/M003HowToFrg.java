/*
 * Lists how-to films held by HomeActivity in a RecyclerView and lets the user filter them by name
 * or open one. onAfterInit builds the adapter over the activity's list, or over an empty list when
 * the activity has none. The search button shows a bottom-sheet dialog that is created once. Each
 * time that dialog is dismissed, the search text is read back from the activity, the presenter
 * filters the full list, and the adapter is given the result. Tapping a film stores it on the
 * activity as the chosen film and shows a detail dialog.
 */
package com.brasatix.penmodapp.view.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.presenter.M002HowToPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.adapter.HowToFilmAdapter;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.base.BaseFragment;
import com.brasatix.penmodapp.view.dialog.M002DetailFilmDialog;
import com.brasatix.penmodapp.view.dialog.M002SearchHowToDialog;
import com.brasatix.penmodapp.view.event.OnHowToCallBack;

import java.util.ArrayList;
import java.util.List;

public class M003HowToFrg extends BaseFragment<M002HowToPresenter> implements OnHowToCallBack, android.view.View.OnClickListener, HowToFilmAdapter.OnClickHowToFilmListener {
    public static final String TAG = M003HowToFrg.class.getName();
    private FloatingActionButton mBtSearch;
    private RecyclerView mRvHowTo;
    private TextView mTvTitle;
    private BaseDialog m002DetailFilmDialog;
    /**
     * mHowToVideoList always stays the full list and every search filters from it, so successive
     * searches replace each other rather than narrowing the previous result held in mSearchList.
     */
    private List<FilmEntity> mHowToVideoList, mSearchList;

    private M002SearchHowToDialog m002SearchHowToDialog;
    private boolean isFilter;
    private HowToFilmAdapter adapter;
    private ImageView mIvBack;

    private void customFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf",
                findViewById(R.id.tv_title));

        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Italic.otf",
                findViewById(R.id.tv_infor));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.m003_how_to_frg;
    }

    @Override
    protected void onAfterInit() {
        mHowToVideoList = ((HomeActivity) context).getHowToFilmModList();
        // Falls back to an empty list so the adapter and later searches never receive null.
        if (mHowToVideoList == null) {
            mHowToVideoList = new ArrayList<>();
        }
        adapter = new HowToFilmAdapter(context, mHowToVideoList, 1);
        adapter.setOnClickFilmListener(this);
        mRvHowTo.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        ((HomeActivity) context).setVisibleMenuBar(1);

        mTvTitle = findViewById(R.id.tv_title);
        mRvHowTo = findViewById(R.id.rv_detail_list);
        CommonUtils.configDefaultRecycleView(30, 55, 60, mRvHowTo, context);
        // The two-argument lookups register this fragment as the click listener for back and
        // search.
        mBtSearch = findViewById(R.id.fab_search, this);
        mIvBack = findViewById(R.id.fab_back, this);


        customFont();

        ImageView imageView = findViewById(R.id.iv_bg);
        // Background is loaded from the app's bundled assets.
        CommonUtils.downloadImageToView(context, imageView, "file:///android_asset/images/bg/mod4.PNG");

    }

    @Override
    protected M002HowToPresenter createPresenter() {
        return new M002HowToPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_back:
                ((HomeActivity) context).onBackPressed();
                break;
            case R.id.fab_search:

                if (m002SearchHowToDialog == null) {
                    // Built once with its texts and dismiss listener; later clicks reuse the same
                    // instance.
                    m002SearchHowToDialog = new M002SearchHowToDialog(context, R.style.Animation_Design_BottomSheetDialog);
                    m002SearchHowToDialog.setEditString("Enter mod's name");
                    m002SearchHowToDialog.setGuildString("Enter mod's name and press search.");
                    // Because the dialog is reused, this listener runs on every dismissal, not
                    // only the first.
                    m002SearchHowToDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            String searchString = ((HomeActivity) context).getSearchNameTut();
                            // A null search string leaves the list as it was; any other string,
                            // even an empty one, is passed to the presenter.
                            if (searchString != null) {
                                mSearchList = presenter.searchVideoTut(mHowToVideoList, searchString);
                                // Guards the case where onAfterInit has not yet set an adapter.
                                if (mRvHowTo.getAdapter() != null) {
                                    ((HowToFilmAdapter) mRvHowTo.getAdapter()).setData(mSearchList);
                                    // setData swaps the list and notifyDataSetChanged redraws
                                    // every row with it.
                                    mRvHowTo.getAdapter().notifyDataSetChanged();
                                }
                            }

                        }
                    });
                }
                if (!m002SearchHowToDialog.isShowing()) {
                    ((HomeActivity) context).showDialog(m002SearchHowToDialog);
                }
                break;
        }
    }

    @Override
    public void onClickHowToFilm(FilmEntity film) {
        // Created on the first tap and reused afterwards.
        if (m002DetailFilmDialog == null) {
            m002DetailFilmDialog = new M002DetailFilmDialog(context);
        }
        if (!m002DetailFilmDialog.isShowing()) {
            ((HomeActivity) context).setFilmChoose(film);
            ((HomeActivity) context).showDialog(m002DetailFilmDialog);
        }
    }
}
