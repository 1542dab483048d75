/*
 * Shows a bottom-sheet list of films taken from the hosting HomeActivity, and when the add button
 * is tapped it passes that list to CommonUtils.addIdFilmToSharePreprences before hiding the sheet.
 * onShown relies on the sheet behavior and RecyclerView bound in initView. Each time the dialog
 * appears, it collapses the sheet, installs a callback that dismisses the dialog once the sheet is
 * hidden, and rebuilds the adapter from the activity's list. showFilm, the presenter callback,
 * stores a non-null list on the activity and shows it. The context must be a HomeActivity, because
 * every data access casts it.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.presenter.M002AddFilmPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.adapter.AddFilmAdapter;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnAddFilmCallBack;

import java.util.List;

public class M002AddFilmDialog extends BaseDialog<M002AddFilmPresenter>
        implements OnAddFilmCallBack, View.OnClickListener {
    /**
     * Bound to the CardView in initView; hiding it is the only path to dismissal shown here.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private RecyclerView mRvAddFilm;
    /**
     * Set when add is tapped and read by the hidden-state callback.
     */
    private boolean isAdd;
    /**
     * The list that the add button hands to CommonUtils; refreshed in onShown and showFilm.
     */
    private List<FilmEntity> datas;

    public M002AddFilmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m002_add_film_dialog;
    }

    @Override
    protected M002AddFilmPresenter createPresenter() {
        return new M002AddFilmPresenter(this);
    }

    @Override
    protected void onShown() {
        // Each showing starts collapsed, and the callback is installed again on every showing.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    if (isAdd) {

                    }
                    // Hiding the sheet, whether by swipe or by either click target, is what closes
                    // the dialog.
                    M002AddFilmDialog.this.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // Re-read on every showing, so changes the activity made while the dialog was closed
        // appear; a new adapter replaces the old one.
        datas = ((HomeActivity) context).getAddFilmList();
        AddFilmAdapter addFilmAdapter = new AddFilmAdapter(context, datas);
        mRvAddFilm.setAdapter(addFilmAdapter);
    }

    @Override
    protected void initView() {
        CardView bottomSheetLayout = findViewById(R.id.ll_botom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        findViewById(R.id.cl_bottomsheet, this);
        findViewById(R.id.tv_add, this);

        mRvAddFilm = findViewById(R.id.rv_add);
        CommonUtils.configDefaultRecycleView(15, 20, mRvAddFilm, context);
        customFont();
    }

    @Override
    public void onClick(View v) {
        // The tv_add case has no break, so after saving it falls into the cl_bottomsheet case and
        // hides the sheet as well; a background tap only hides it.
        switch (v.getId()) {
            case R.id.tv_add:
                isAdd = true;
                CommonUtils.addIdFilmToSharePreprences(context, datas);
            case R.id.cl_bottomsheet:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
        }
    }

    @Override
    public void showFilm(List<FilmEntity> filmList) {
        // A null list is ignored, which leaves the current adapter and datas untouched.
        if (filmList != null) {
            ((HomeActivity) context).setAddFilmList(filmList);
            // datas is read back from the activity rather than set to filmList, so add saves
            // whatever the activity now holds.
            datas = ((HomeActivity) context).getAddFilmList();
            AddFilmAdapter addFilmAdapter = new AddFilmAdapter(context, filmList);
            mRvAddFilm.setAdapter(addFilmAdapter);
        }
    }

    /**
     * Font paths are relative to the app's assets.
     */
    private void customFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf",
                findViewById(R.id.tv_add));

        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Light.otf",
                findViewById(R.id.tv_info));
    }
}
