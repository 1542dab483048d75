/*
 * Shows a bottom-sheet notification panel with today's combo count and, when there is one, a new
 * film taken from HomeActivity. onShown collapses the sheet and installs a callback that dismisses
 * the dialog once the sheet reaches STATE_HIDDEN. Tapping the background sets that state. The
 * combo text and film card are refreshed from HomeActivity on each show. Tapping the film card
 * stores the film as chosen on the activity and opens a detail dialog, which is created once and
 * reused.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.presenter.M002NotifiPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnNotifiCallBack;

public class M008NotifiDialog extends BaseDialog<M002NotifiPresenter> implements OnNotifiCallBack, View.OnClickListener {
    private CardView cvYotube;
    private ImageView ivYoutube;
    private TextView tvYoutube, tvTitle, tvAuthor, tvCombo;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * The film shown on the card, kept so that a later tap on the card opens this same film.
     */
    private FilmEntity newFilm;
    /**
     * Created on the first card tap and reused after that.
     */
    private BaseDialog m002DetailFilmDialog;

    public M008NotifiDialog (Context context, int themeResId){
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m008_notifi_dialog;
    }

    @Override
    protected M002NotifiPresenter createPresenter() {
        return new M002NotifiPresenter(this);
    }

    @Override
    protected void onShown() {
        // Each show starts collapsed, whatever state initView or a previous show left the sheet
        // in.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if(newState == BottomSheetBehavior.STATE_HIDDEN){
                    // Reaching the hidden state, whether from a background tap or otherwise,
                    // dismisses the whole dialog.
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        int comboNumToday = ((HomeActivity) context).getComboNumToday();
        // With no combo today, tvCombo shows the no-combo text.
        if(comboNumToday > 0){
            // For example, a count of 3 produces "You has 3 combo to complete today, ...".
            tvCombo.setText("You has " + comboNumToday + " combo to complete today, go to Skill & Combo to see!");
        } else {
            tvCombo.setText(R.string.menu_no_combo);
        }

        newFilm = ((HomeActivity) context).getNewFilm();
        // The card is only made visible here. With no film, the card keeps whatever visibility it
        // already has.
        if(newFilm != null){
            tvYoutube.setText("Check new CV, Film penspinning:");
            tvTitle.setText(newFilm.getSnippet().getTitle());
            tvAuthor.setText(newFilm.getSnippet().getChannelTitle());
            cvYotube.setVisibility(View.VISIBLE);
            // CommonUtils builds the thumbnail URL from the film's id, and the image is downloaded
            // into the card.
            CommonUtils.downloadImageToView(context, ivYoutube, CommonUtils.createUrlDownloadThumnail(newFilm.getId()));
        }

    }

    @Override
    protected void initView() {
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.ll_botom_sheet));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        Log.i("1521", bottomSheetBehavior.getState() + "");
        findViewById(R.id.cl_bottomsheet,this);
        // This single call both binds the card and registers it for taps.
        cvYotube = findViewById(R.id.cv_youtube, this);
        tvCombo = findViewById(R.id.tv_combo);
        tvYoutube = findViewById(R.id.tv_type);
        tvTitle = findViewById(R.id.iv_title);
        tvAuthor = findViewById(R.id.iv_author);
        ivYoutube = findViewById(R.id.iv_youtube);
        customFont();
    }

    private void customFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf",
                findViewById(R.id.tv_type), findViewById(R.id.tv_combo), tvTitle);
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf",
                tvAuthor);
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Light.otf",
                findViewById(R.id.tv_info));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cl_bottomsheet:
                // Hides the sheet rather than calling dismiss, so the close goes through the state
                // callback set in onShown.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.cv_youtube:
                if(newFilm != null){
                    if(m002DetailFilmDialog == null){
                        m002DetailFilmDialog = new M002DetailFilmDialog(context);
                    }
                    // A second open is skipped while the detail dialog is already showing. The
                    // film is set on the activity before showing, so the chosen film is in place
                    // when the detail dialog opens.
                    if(!m002DetailFilmDialog.isShowing()){
                        ((HomeActivity)context).setFilmChoose(newFilm);
                        ((HomeActivity)context).showDialog(m002DetailFilmDialog);
                    }
                }
                break;
        }
    }
}
