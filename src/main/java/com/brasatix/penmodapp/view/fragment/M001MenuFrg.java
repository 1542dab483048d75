/*
 * Runs the app's main menu screen: a looping background video, a three-entry boom menu that
 * switches the host activity to other fragments, and floating buttons that open background, about
 * and notification dialogs. initView looks up the views and builds the menu, and onAfterInit then
 * uses those views, so it depends on initView having run first. The numNo counter is shared by the
 * film check, the combo check's callback and the click handlers. The two checks each add one and
 * show the badge, while picking a menu entry or opening the notifications resets it. An update
 * notice appears at startup until its confirm button stores a preference flag.
 */
package com.brasatix.penmodapp.view.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.ModManager;
import com.brasatix.penmodapp.manager.entity.Combo;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.manager.event.ActionExecuteDB;
import com.brasatix.penmodapp.presenter.M001MenuPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.base.BaseFragment;
import com.brasatix.penmodapp.view.dialog.M005AboutUsDialog;
import com.brasatix.penmodapp.view.dialog.M007ChangeBackgroundDialog;
import com.brasatix.penmodapp.view.dialog.M008NotifiDialog;
import com.brasatix.penmodapp.view.event.OnMenuCallBack;
import com.brasatix.penmodapp.view.widget.TextureVideoView;
import com.nightonke.boommenu.BoomButtons.HamButton;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.Util;

import java.util.ArrayList;
import java.util.List;

public class M001MenuFrg extends BaseFragment<M001MenuPresenter>
        implements OnMenuCallBack, OnBMClickListener, View.OnClickListener {

    public static final String TAG = M001MenuFrg.class.getName();
    /**
     * Preference key whose true value is written only by the notice's confirm button; once it is
     * set, initView stops showing the update notice.
     */
    private static final String SHOWED_NEW_VERSION_NOTICE = "SHOWED_NEW_VERSION_NOTICE";
    private final static int SET_WALLPAPER_REQUEST_CODE = 1996;

    private BoomMenuButton bmb;
    /**
     * Dialogs are built on the first tap and then kept, so later taps reuse the same instance and
     * any listener attached to it.
     */
    private BaseDialog aboutUsDialog;
    private BaseDialog changeBackgroundDialog, notifiDialog;
    private TextureVideoView mVvBackground;
    private TextView mTvNumNo;
    private CardView mCvNumNo;
    /**
     * Badge count, with one step for pending added films and one for combos due today; for
     * example, pending films plus one combo today show a badge of 2.
     */
    private int numNo = 0;


    public M001MenuFrg() {
    }

    @Override
    protected M001MenuPresenter createPresenter() {
        return new M001MenuPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m001_frg_menu;
    }

    @Override
    public void onStart() {
        ((HomeActivity) context).setVisibleMenuBar(1);
        super.onStart();
    }

    @Override
    protected void onAfterInit() {
        // A stored id of 0 means no background has been chosen yet, so the bundled default video
        // is played instead.
        int idBackground = presenter.getIdMenu(context);

        if (idBackground == 0) {
            idBackground = R.raw.spin_on_train;
        }

        CommonUtils.setVideoToView(context, mVvBackground, idBackground);

        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", findViewById(R.id.tv_notifi));

        // Only the first pending film is handed back to the activity, and the badge gains just one
        // however many films there are.
        List<FilmEntity> mAddFilmList = ((HomeActivity) context).getAddFilmList();

        if (!mAddFilmList.isEmpty()) {
            numNo++;
            mTvNumNo.setText(String.valueOf(numNo));
            mCvNumNo.setVisibility(View.VISIBLE);

            ((HomeActivity) context).setNewFilm(mAddFilmList.get(0));
        }

        // Runs after the film check; its callback may finish later and adds its own increment on
        // top of the film one.
        checkComboToday();
    }


    @Override
    protected void initView() {
        bmb = findViewById(R.id.bmb_menu);

        initButton();

        findViewById(R.id.fab_change, this);
        findViewById(R.id.fab_aboutus, this);

        mVvBackground = findViewById(R.id.vv_background);

        findViewById(R.id.tr_notifi, this);
        mTvNumNo = findViewById(R.id.tv_numno);
        mCvNumNo = findViewById(R.id.cv_numno);

        SharedPreferences preferences = context.getSharedPreferences("NEW_UPDATE_SHARE_PREPRENCES", Context.MODE_PRIVATE);
        boolean isShowedNewVersionNotice = preferences.getBoolean(SHOWED_NEW_VERSION_NOTICE, false);
        if (!isShowedNewVersionNotice) {
            showUpdateVersion();
        }
    }

    /**
     * Counts combos dated today. The badge gets a single increment, and the activity gets the full
     * count, 0 when none is due today.
     */
    private void checkComboToday() {
        ModManager.getInstance().getAllCombo(new ActionExecuteDB<List<Combo>>() {
            @Override
            public void onResult(List<Combo> result) {
                List<Combo> comboList = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    if (CommonUtils.checkToday(result.get(i).getDate())) {
                        comboList.add(result.get(i));
                    }
                }

                if (comboList.size() > 0) {
                    numNo++;
                    mTvNumNo.setText(String.valueOf(numNo));
                    mCvNumNo.setVisibility(View.VISIBLE);
                }
                ((HomeActivity) context).setComboNumToday(comboList.size());
            }
        });
    }

    /**
     * Both states load the same icon resource as separate drawables and tint each with its own
     * color. The button fill uses the highlighted color when resting and the normal color when
     * pressed, the reverse of text and icon, so they contrast with the fill. For the skills entry,
     * the resting button is filled with button_skill and drawn in button_about_us.
     */
    private HamButton.Builder createButtonBuilder(int iconId, String title, String subtitle, int colorNorID,
                                                  int colorHigID, OnBMClickListener clickListener) {
        Drawable normalIcon = getResources().getDrawable(iconId, null);
        normalIcon.setTint(getResources().getColor(colorNorID));

        Drawable highlightedIcon = getResources().getDrawable(iconId, null);
        highlightedIcon.setTint(getResources().getColor(colorHigID));

        return new HamButton.Builder()
                .normalImageDrawable(normalIcon)
                .highlightedImageDrawable(highlightedIcon)
                .imagePadding(new Rect(25, 25, 25, 25))

                .normalText(title)
                .normalTextColorRes(colorNorID)
                .highlightedTextColorRes(colorHigID)
                .textSize(18)
                .textGravity(Gravity.LEFT)

                .subNormalText(subtitle)
                .subNormalTextColorRes(colorNorID)
                .subTextGravity(Gravity.LEFT)
                .subHighlightedTextColorRes(colorHigID)
                .subTextSize(10)
                .subMaxLines(2)

                .normalColorRes(colorHigID)
                .highlightedColorRes(colorNorID)

                .buttonWidth(Util.dp2px(300))
                .buttonHeight(Util.dp2px(60))

                .listener(clickListener)

                .typeface(CommonUtils.getTypeface("fonts/MontserratAlternates-Bold.otf"))
                .subTypeface(CommonUtils.getTypeface("fonts/MontserratAlternates-Regular.otf"));
    }

    /**
     * The order of addBuilder calls fixes each entry's index, which onBoomButtonClick maps 0 to
     * skills, 1 to mods and 2 to gallery; reordering here requires reordering those cases.
     */
    private void initButton() {
        HamButton.Builder builder = createButtonBuilder(R.drawable.ic_skill, "Skills & Combos",
                "Train your penspinnning skills from basic to advanced.",
                R.color.button_about_us, R.color.button_skill, this);

        bmb.addBuilder(builder);

        builder = createButtonBuilder(R.drawable.ic_pen, "Moddings", "Custom your pen and more",
                R.color.button_galery, R.color.button_mod, this);

        bmb.addBuilder(builder);

        builder = createButtonBuilder(R.drawable.ic_galery, "Galery", "Store your pen mods",
                R.color.button_skill, R.color.button_galery, this);

        bmb.addBuilder(builder);

        bmb.setButtonBottomMargin(100);
    }

    @Override
    public void onBoomButtonClick(int index) {
        // Each entry clears the badge counter, opens its fragment by tag and selects the matching
        // navigation item, so the two stay in step.
        switch (index) {
            case 0:
                numNo = 0;
                ((HomeActivity) context).showFragment(M002SkillFrg.TAG);
                ((HomeActivity) context).setOptionMenu(R.id.navigation_skill);
                break;

            case 1:
                numNo = 0;
                ((HomeActivity) context).showFragment(M003ModFrg.TAG);
                ((HomeActivity) context).setOptionMenu(R.id.navigation_mod);
                break;

            case 2:
                numNo = 0;
                ((HomeActivity) context).showFragment(M004GaleryFrg.TAG);
                ((HomeActivity) context).setOptionMenu(R.id.navigation_galery);
                break;
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_change:
                // Created once; the listener attached here is used for every later selection in
                // this dialog.
                if (changeBackgroundDialog == null) {
                    changeBackgroundDialog = new M007ChangeBackgroundDialog(context);

                    ((M007ChangeBackgroundDialog) changeBackgroundDialog).setOnHandleChangebackgroundListener(new M007ChangeBackgroundDialog.OnHandleChangebackgroundListener() {
                        @Override
                        public void onChangeBackground(int idSelected) {
                            int idBackground = presenter.getIdMenu(context);
                            // Saves and restarts the video only when nothing was stored yet or the
                            // choice differs; picking the video already stored just closes the
                            // dialog.
                            if (idBackground == 0 || idBackground != idSelected) {
                                presenter.saveIdBgMenu(context, idSelected);

                                CommonUtils.setVideoToView(context, mVvBackground, idSelected);
                            }
                            changeBackgroundDialog.dismiss();
                        }
                    });
                }

                // The isShowing guard keeps a quick second tap from showing the same dialog twice,
                // and the window is sized to full width and content height after it is shown.
                if (!changeBackgroundDialog.isShowing()) {
                    ((HomeActivity) context).showDialog(changeBackgroundDialog);

                    CommonUtils.setScreenDialogCustom(changeBackgroundDialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                }

                break;

            case R.id.fab_aboutus:
                if (aboutUsDialog == null) {
                    aboutUsDialog = new M005AboutUsDialog(context);
                }

                if (!aboutUsDialog.isShowing()) {
                    ((HomeActivity) context).showDialog(aboutUsDialog);

                    CommonUtils.setScreenDialogCustom(aboutUsDialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;

            case R.id.tr_notifi:
                if (notifiDialog == null) {
                    notifiDialog = new M008NotifiDialog(context, R.style.Animation_Design_BottomSheetDialog);
                }

                if (!notifiDialog.isShowing()) {
                    // Opening the notifications clears the counter and hides the badge, so both
                    // the film and the combo increments count as seen.
                    numNo = 0;
                    mCvNumNo.setVisibility(View.GONE);

                    ((HomeActivity) context).showDialog(notifiDialog);
                }
                break;
        }
    }

    /**
     * Confirm records the flag and closes the notice. The New Version button opens the store
     * listing without recording anything, and dismissing with back records nothing either, so in
     * those cases initView shows the notice again next time.
     */
    private void showUpdateVersion() {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);

        pDialog.setTitleText("BIG UPDATE 2.0.0!!!")
                .setContentText("If you have the old version installed,\nplease UNINSTALL it and REINSTALL \nto experience this new version.")
                .setConfirmText("OK, Got it!")
                .setCancelText("New Version")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        SharedPreferences preferences = context.getSharedPreferences("NEW_UPDATE_SHARE_PREPRENCES", Context.MODE_PRIVATE);
                        preferences.edit().putBoolean(SHOWED_NEW_VERSION_NOTICE, true).apply();

                        pDialog.cancel();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        final String appPackageName = context.getPackageName();
                        // Tries the store app's market scheme first and falls back to the web
                        // listing when no activity can handle it.
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                })
                .setCancelable(true);

        pDialog.show();
    }
}
