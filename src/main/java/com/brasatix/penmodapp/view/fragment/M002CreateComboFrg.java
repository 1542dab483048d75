/*
 * Builds a new combo from a name, a start date, up to ten trick chips and a DC or SC mode, and
 * hands it to the presenter for insertion. Three flags, isName, isTricks and isCalendar, are
 * updated by the text listener, the editor action, the chip add and remove paths and the date
 * picker, and each update recomputes whether Start looks enabled. Start's look only reflects the
 * flags, while the tap itself is gated again in onClick, which disables clicking before calling
 * the presenter. insertOK is the presenter's reply: on success it shows a dialog whose dismissal
 * navigates back.
 */
package com.brasatix.penmodapp.view.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.presenter.M002CreateComboPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.base.BaseFragment;
import com.brasatix.penmodapp.view.dialog.M002AddFullTricksDialog;
import com.brasatix.penmodapp.view.event.OnCreateComboCallBack;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class M002CreateComboFrg extends BaseFragment<M002CreateComboPresenter>
        implements OnCreateComboCallBack, View.OnClickListener, TextView.OnEditorActionListener, DatePickerDialog.OnDateSetListener {

    public static final String TAG = M002CreateComboFrg.class.getName();
    /**
     * Mode tags that matter only through their equality with modChoose; DC is sent as 0 and SC as
     * 1 when inserting.
     */
    private static final String SC_MOD = "SC_MOD";
    private static final String DC_MOD = "DC_MOD";
    /**
     * Checked before the trick dialog opens: with 10 chips a toast is shown instead, while with 9
     * the dialog opens and can bring the count to 10.
     */
    private static final int MAX_TRICK = 10;

    private TextView mTvStart, mTvName, mTvCalendar, mTvDc, mTvSc;
    private CardView mCvStart;
    private ChipGroup mCgTricks;
    private HorizontalScrollView mHsView;
    private ImageView mIvBack;
    private SubtitleCollapsingToolbarLayout mToolbar;
    private BaseDialog m002AddFullTricksDialog;
    /**
     * Readiness flags for the three required inputs; all three must be true for Start to look
     * enabled and to act on a tap.
     */
    private boolean isTricks;
    private boolean isName;
    private boolean isCalendar;

    private String modChoose;

    public M002CreateComboFrg() {
    }

    @Override
    protected M002CreateComboPresenter createPresenter() {
        return new M002CreateComboPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m002_create_combo_frg;
    }

    @Override
    protected void onAfterInit() {
        // DC is the default mode. Background level 2 draws the selected look and level 1 the
        // unselected one, matching the toggle cases in onClick.
        modChoose = DC_MOD;

        mTvDc.getBackground().setLevel(2);
        mTvDc.setTextColor(getResources().getColor(R.color.white));
        mTvSc.getBackground().setLevel(1);
        mTvSc.setTextColor(getResources().getColor(R.color.button_skill));
        mTvName.setOnEditorActionListener(this);

        mTvName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-evaluates the name, so clearing the field greys out Start at once.
                isName = !"".equals(mTvName.getText().toString());
                if (isName && isTricks && isCalendar) {
                    setEnableStartButton(true);
                } else {
                    setEnableStartButton(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Starts greyed out because all three flags begin false.
        setEnableStartButton(false);
    }

    @Override
    protected void initView() {
        ((HomeActivity) context).setVisibleMenuBar(1);

        mToolbar = findViewById(R.id.collapsing_toolbar);

        findViewById(R.id.tr_calender, this);
        mTvCalendar = findViewById(R.id.tv_calender);
        mTvDc = findViewById(R.id.tv_choose_dc, this);
        mTvSc = findViewById(R.id.tv_choose_sc, this);
        mTvName = findViewById(R.id.tv_name);
        mTvStart = findViewById(R.id.tv_start, this);
        mCvStart = findViewById(R.id.cv_start);
        mCgTricks = findViewById(R.id.cg_tricks);
        findViewById(R.id.iv_add_tricks, this);
        mIvBack = findViewById(R.id.fab_back, this);

        mHsView = findViewById(R.id.hsv_chip);

        customFont();
    }

    private void customFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf",
                findViewById(R.id.tv_label_spin), findViewById(R.id.tv_choose_dc), findViewById(R.id.tv_choose_sc),
                findViewById(R.id.tv_start));

        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf",
                findViewById(R.id.tv_calender), findViewById(R.id.tv_content1), findViewById(R.id.tv_content2));

        mTvName.setTypeface(CommonUtils.getTypeface("fonts/MontserratAlternates-Regular.otf"));

        mToolbar.setCollapsedTitleTypeface(CommonUtils.getTypeface("fonts/MontserratAlternates-Bold.otf"));
        mToolbar.setCollapsedSubtitleTypeface(CommonUtils.getTypeface("fonts/MontserratAlternates-Regular.otf"));
        mToolbar.setExpandedTitleTypeface(CommonUtils.getTypeface("fonts/MontserratAlternates-Bold.otf"));
        mToolbar.setExpandedSubtitleTypeface(CommonUtils.getTypeface("fonts/MontserratAlternates-Regular.otf"));

        mToolbar.setCollapsedSubtitleTextColor(getResources().getColor(R.color.black));
        mToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.black));
        mToolbar.setExpandedTitleTextColor(getResources().getColor(R.color.button_skill));
        mToolbar.setExpandedSubtitleTextColor(getResources().getColor(R.color.button_skill));
    }

    /**
     * Changes only the background level, text color, elevation and focusability, never
     * clickability, so the flag check in onClick is what actually blocks an incomplete insert.
     */
    private void setEnableStartButton(boolean enable) {
        if (enable) {
            mTvStart.getBackground().setLevel(2);
            mTvStart.setTextColor(getResources().getColor(R.color.white));
            mCvStart.setCardElevation(24);
            mTvStart.setFocusable(true);
            mCvStart.setFocusable(true);
        } else {
            mTvStart.getBackground().setLevel(1);
            mTvStart.setTextColor(getResources().getColor(R.color.gray));
            mCvStart.setCardElevation(0);

            mCvStart.setFocusable(false);
            mTvStart.setFocusable(false);
        }
    }

    private void addTrickToGroup() {
        // Reads the trick picked in the add dialog from the activity; an empty name means there is
        // nothing to add and leaves the chips and flags unchanged.
        String trickName = ((HomeActivity) context).getFullTrickNameAddCur();
        if ("".equals(trickName)) {
            return;
        }

        final Chip chip = new Chip(context);
        chip.setText(trickName);

        chip.setTypeface(CommonUtils.getTypeface("fonts/MontserratAlternates-Regular.otf"));
        chip.setChipBackgroundColorResource(R.color.button_galery);
        chip.setHeight(30);
        chip.setChipCornerRadius(30);
        chip.setCloseIconVisible(true);

        // The close listener receives the chip itself, so it removes that chip and derives
        // isTricks from the remaining count; removing the last chip greys Start out.
        chip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCgTricks.removeView(v);

                isTricks = mCgTricks.getChildCount() > 0;

                if (isTricks && isName && isCalendar) {
                    setEnableStartButton(true);
                } else {
                    setEnableStartButton(false);
                }
            }
        });

        mCgTricks.addView(chip);

        // Delayed by 100 ms so the new chip is laid out before the row scrolls to its right end
        // and brings it into view.
        mHsView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHsView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 100L);

        // A chip was just added, so only the name and the date remain to check.
        isTricks = true;
        setEnableStartButton(isName && isCalendar);
    }

    private void showDialogCalendar() {
        // Changes the default locale for the whole process, not just this dialog.
        Locale.setDefault(new Locale("EN"));

        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, this, year, month, day);
        // The minimum is the current moment, so no earlier day can be picked.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        datePickerDialog.show();
    }

    @Override
    public void insertOK(Boolean success) {
        // A false result shows nothing and lets Start be tapped again.
        if (success) {
            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);

            pDialog.setTitleText("Insert success.")
                    .setContentText("Try to practice this combo!")
                    .setConfirmText("OK")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            pDialog.dismissWithAnimation();
                        }
                    })
                    .setCancelable(true);
            pDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((HomeActivity) context).onBackPressed();
                }
            });

            pDialog.show();
        } else {
            mTvStart.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_back:
                ((HomeActivity) context).onBackPressed();
                break;

            case R.id.tr_calender:
                showDialogCalendar();
                break;

            case R.id.iv_add_tricks:
                if (mCgTricks.getChildCount() >= MAX_TRICK) {
                    Toast.makeText(context, "You only need up to 10 tricks to create this combo", Toast.LENGTH_LONG).show();
                } else {
                    // The dialog is built once, and its dismiss listener tries to add a chip after
                    // every close, however the dialog was closed.
                    if (m002AddFullTricksDialog == null) {
                        m002AddFullTricksDialog = new M002AddFullTricksDialog(context, R.style.Animation_Design_BottomSheetDialog);

                        m002AddFullTricksDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                addTrickToGroup();
                            }
                        });
                    }

                    if (!m002AddFullTricksDialog.isShowing()) {
                        ((HomeActivity) context).showDialog(m002AddFullTricksDialog);
                    }
                }
                break;

            case R.id.tv_start:
                if (isTricks && isCalendar && isName) {
                    // Clicking is turned off before the insert so further taps cannot start
                    // another insert while one is pending; insertOK turns it back on only on
                    // failure.
                    mTvStart.setClickable(false);
                    // Each insert gets a fresh random UUID as its id. The date is passed as the
                    // displayed text and the tricks as the chip group view itself.
                    presenter.insertCombo(UUID.randomUUID().toString(), mTvName.getText().toString(),
                            mTvCalendar.getText().toString(), mCgTricks, DC_MOD.equals(modChoose) ? 0 : 1, context);
                }
                break;

            case R.id.tv_choose_sc:
                modChoose = SC_MOD;
                mTvDc.getBackground().setLevel(1);
                mTvDc.setTextColor(getResources().getColor(R.color.button_skill));
                mTvSc.getBackground().setLevel(2);
                mTvSc.setTextColor(getResources().getColor(R.color.white));
                break;

            case R.id.tv_choose_dc:
                modChoose = DC_MOD;
                mTvDc.getBackground().setLevel(2);
                mTvDc.setTextColor(getResources().getColor(R.color.white));
                mTvSc.getBackground().setLevel(1);
                mTvSc.setTextColor(getResources().getColor(R.color.button_skill));
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // The picker's month is zero-based and goes straight into Calendar, which uses the same
        // base. Hour and minute are zeroed, while seconds and milliseconds keep the current time's
        // values.
        c.set(year, month, dayOfMonth, 0, 0);
        Date date = c.getTime();

        mTvCalendar.setText(CommonUtils.formartDateTime(date));
        isCalendar = true;
        // The date was just set, so only the tricks and the name remain to check.
        setEnableStartButton(isTricks && isName);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // isName is refreshed only on the Done action; other actions just recompute the button
        // from the current flags.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            isName = !"".equals(mTvName.getText().toString());
            mTvName.clearFocus();
        }

        if (isName && isTricks && isCalendar) {
            setEnableStartButton(true);
        } else {
            setEnableStartButton(false);
        }

        // Returning false leaves the action unconsumed, so the keyboard's default handling still
        // runs.
        return false;
    }
}
