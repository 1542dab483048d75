/*
 * Shows HomeActivity's how-to films in a list, with a search dialog and a detail dialog for a
 * tapped film. initView sets up the views, and onAfterInit loads the list and binds an adapter to
 * the recycler found there. The search dialog leaves its text on HomeActivity. On dismiss, the
 * fragment asks the presenter to search the full list with that text and shows the result.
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

public class M002HowToFrg extends BaseFragment<M002HowToPresenter> implements OnHowToCallBack,
    View.OnClickListener, HowToFilmAdapter.OnClickHowToFilmListener {
  public static final String TAG = M002HowToFrg.class.getName();
  private TextView mTvTitle;
  private RecyclerView mRvHowTo;
  private FloatingActionButton mBtSearch;
  private ImageView mIvBack;

  private HowToFilmAdapter adapter;
  private List<FilmEntity> mHowToVideoList;
  private List<FilmEntity> mSearchList;
  private boolean isFilter;
  private BaseDialog m002DetailFilmDialog;
  private BaseDialog m002SearchHowToDialog;
  private void customFont() {
    CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", findViewById(R.id.tv_title));
    CommonUtils.setFontToTextView("fonts/MontserratAlternates-Italic.otf", findViewById(R.id.tv_infor));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.m002_how_to_frg;
  }

  @Override
  protected M002HowToPresenter createPresenter() {
    return new M002HowToPresenter(this);
  }

  @Override
  protected void onAfterInit() {
    // A null list from HomeActivity is replaced with an empty one, so the adapter and later
    // searches are never given null.
    mHowToVideoList = ((HomeActivity) context).getHowToFilmList();
    if (mHowToVideoList == null) {
      mHowToVideoList = new ArrayList<>();
    }
    // Binds to mRvHowTo, which initView must already have found.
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
    mBtSearch = findViewById(R.id.fab_search, this);
    mIvBack = findViewById(R.id.fab_back, this);
    customFont();
    ImageView iv_bg = findViewById(R.id.iv_bg);
    CommonUtils.downloadImageToView(context, iv_bg, "file:///android_asset/images/bg/spin.PNG");
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.fab_search:
        if (m002SearchHowToDialog == null)
        {
          m002SearchHowToDialog = new M002SearchHowToDialog(context,
              R.style.Animation_Design_BottomSheetDialog);
          // Created once; this listener stays attached for every later showing.
          m002SearchHowToDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
              String filterNameTut = ((HomeActivity) context).getSearchNameTut();
              // A null value means no search text was given, and the list on screen stays as it
              // was.
              if (filterNameTut != null) {
                // Each search runs on the full list, so a new search replaces the previous result
                // instead of narrowing it.
                mSearchList = presenter.searchVideoTut(mHowToVideoList, filterNameTut);
                RecyclerView.Adapter adapterRv = mRvHowTo.getAdapter();
                // Skipped when onAfterInit has not yet bound an adapter.
                if (adapterRv != null) {
                  ((HowToFilmAdapter) adapterRv).setData(mSearchList);
                  mRvHowTo.getAdapter().notifyDataSetChanged();
                }
              }
            }
          });
        }
        if (!m002SearchHowToDialog.isShowing())
        {
          ((HomeActivity) context).showDialog(m002SearchHowToDialog);
        }
        break;
      case R.id.fab_back:
        ((HomeActivity) context).onBackPressed();
        break;
    }
  }

  @Override
  public void onClickHowToFilm(FilmEntity film) {
    // Created once and reused. The film is stored on HomeActivity before showing. A tap while the
    // dialog is open changes neither the chosen film nor the dialog.
    if (m002DetailFilmDialog == null)
    {
      m002DetailFilmDialog = new M002DetailFilmDialog(context);
    }
    if (!m002DetailFilmDialog.isShowing())
    {
      ((HomeActivity) context).setFilmChoose(film);
      ((HomeActivity) context).showDialog(m002DetailFilmDialog);
    }
  }
}
