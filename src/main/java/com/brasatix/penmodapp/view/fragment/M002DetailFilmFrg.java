/*
 * Shows the films whose ids are held in one shared-preferences key string, and lets the user open
 * one, add more or remove one. initView builds the recycler and its adapter. onAfterInit then
 * compares the stored key with filmKey and, only when they differ, filters HomeActivity's add-film
 * list by that key, reverses it and hands it to the adapter. The add dialog runs onAfterInit again
 * when it closes. Removal rewrites the stored key, filmKey and mFilmList together, so the next
 * comparison finds no change.
 */
package com.brasatix.penmodapp.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.presenter.M002DetailFilmPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.adapter.FilmMoreAdapter;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.base.BaseFragment;
import com.brasatix.penmodapp.view.dialog.M002AddFilmDialog;
import com.brasatix.penmodapp.view.dialog.M002DetailFilmDialog;
import com.brasatix.penmodapp.view.event.OnDetailFilmCallBack;

import java.util.Collections;
import java.util.List;

public class M002DetailFilmFrg extends BaseFragment<M002DetailFilmPresenter> implements OnDetailFilmCallBack,
    FilmMoreAdapter.OnClickFilmListener, View.OnClickListener {
  public static final String TAG = M002DetailFilmFrg.class.getName();
  private TextView mTvTitle;
  private RecyclerView mRvDetailFilm;
  private FloatingActionButton mBtAdd;
  private ImageView mIvBack;

  private FilmMoreAdapter adapter;
  private List<FilmEntity> mFilmList;
  private BaseDialog m002DetailFilmDialog;
  private BaseDialog m002AddFilmDialog;
  /**
   * Last key string applied to mFilmList. onAfterInit rebuilds only when the stored value differs
   * from it, so repeated calls with an unchanged key leave the list and adapter alone.
   */
  private String filmKey = "";

  private void customFont() {
    CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", findViewById(R.id.tv_title));
    CommonUtils.setFontToTextView("fonts/MontserratAlternates-Italic.otf", findViewById(R.id.tv_infor));
  }

  /**
   * Removes the id from both the stored key string and the in-memory list, then refreshes the
   * adapter. filmKey takes the stored value too, so the next onAfterInit rebuilds from
   * HomeActivity's list only when the stored value changes after this.
   */
  private void showDialogCormfirmRemove(Context context, String id){
    SharedPreferences shareRef = context.getSharedPreferences("FILM_SHARE_PREPRENCES", Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = shareRef.edit();
    SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
    sDialog.setTitleText("Are you sure?")
        .setContentText("This will be remove.")
        .setConfirmText("Yes, remove it!")
        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
          @Override
          public void onClick(SweetAlertDialog sweetAlertDialog) {
            // Read with a null default, unlike onAfterInit, so with nothing stored
            // removeIdFromListFilm receives null.
            String key = shareRef.getString("KEY_FILM_SHARE_PREPRENCES", null);
            filmKey = CommonUtils.removeIdFromListFilm(key, id);
            editor.putString("KEY_FILM_SHARE_PREPRENCES", filmKey);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background. A following onAfterInit therefore reads the new value, finds it equal to
            // filmKey and skips the rebuild.
            editor.apply();
            mFilmList = CommonUtils.removeFilmFromListById(mFilmList, id);
            // The open dialog is turned into the success notice. Its confirm listener is replaced
            // below, so a second press only dismisses it and does not remove again.
            sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            sweetAlertDialog.setTitleText("SUCCESS")
                .setContentText("This was removed.")
                .setConfirmText("OK")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                  @Override
                  public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                  }
                });
            sweetAlertDialog.show();
            adapter.setData(mFilmList);
            adapter.notifyDataSetChanged();
          }
        })
        .setCancelable(true);
    sDialog.show();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.m002_film_detail_frg;
  }

  @Override
  protected M002DetailFilmPresenter createPresenter() {
    return new M002DetailFilmPresenter(this);
  }

  @Override
  protected void onAfterInit() {
    SharedPreferences shareRef = context.getSharedPreferences("FILM_SHARE_PREPRENCES", Context.MODE_PRIVATE);
    String key = shareRef.getString("KEY_FILM_SHARE_PREPRENCES", "");
    if (!filmKey.equals(key)) {
      filmKey = key;
      mFilmList = CommonUtils.filterFilm(((HomeActivity) context).getAddFilmList(), key);
      // Reverses filterFilm's result in place, so its last entry is shown at the top.
      Collections.reverse(mFilmList);
      adapter.setData(mFilmList);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  protected void initView() {
    ((HomeActivity) context).setVisibleMenuBar(1);

    mTvTitle = findViewById(R.id.tv_title);
    mRvDetailFilm = findViewById(R.id.rv_detail_list);
    CommonUtils.configDefaultRecycleView(30, 15, 60, mRvDetailFilm, context);
    // Receives whatever mFilmList holds at this point; onAfterInit later replaces it through
    // setData.
    adapter = new FilmMoreAdapter(context, mFilmList);
    adapter.setOnClickFilmListener(this);
    mRvDetailFilm.setAdapter(adapter);
    mBtAdd = findViewById(R.id.fab_add, this);
    mIvBack = findViewById(R.id.fab_back, this);
    customFont();
    ImageView iv_bg = findViewById(R.id.iv_bg);
    CommonUtils.downloadImageToView(context, iv_bg, "file:///android_asset/images/bg/spin2.PNG");
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.fab_add:
        // Created once and reused. The dismiss listener runs onAfterInit, so if the dialog changed
        // the stored key, the list is rebuilt when it closes.
        if (m002AddFilmDialog == null)
        {
          m002AddFilmDialog = new M002AddFilmDialog(context,
              R.style.Animation_Design_BottomSheetDialog);
          m002AddFilmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
              onAfterInit();
            }
          });
        }
        // Prevents showing the same dialog twice on repeated taps.
        if (!m002AddFilmDialog.isShowing())
        {
          ((HomeActivity) context).showDialog(m002AddFilmDialog);
        }
        break;
      case R.id.fab_back:
        ((HomeActivity) context).onBackPressed();
        break;
    }
  }

  @Override
  public void onClickFilm(FilmEntity film) {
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

  @Override
  public void onRemoveFilm(FilmEntity film) {
    // Only the id is passed on; nothing changes until the user confirms.
    showDialogCormfirmRemove(context, film.getId());
  }
}
