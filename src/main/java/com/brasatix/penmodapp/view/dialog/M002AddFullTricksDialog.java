/*
 * Builds a trick description from three parts: a position chosen with three toggles (PU, PD, PS),
 * a trick name picked in a nested M002AddTricksDialog, and optional from and to values picked from
 * two chip groups. The text is handed to HomeActivity when the sheet hides. onShown resets every
 * selection each time the dialog appears and disables add until a name is chosen. The nested
 * dialog's dismiss listener calls addTrickName, which reads the name back from the activity and
 * enables add. Pressing add composes fullTrick and falls through to hide the sheet; the
 * hidden-state callback then stores fullTrick on the activity, empty if add was never pressed, and
 * dismisses.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.presenter.M002AddFullTricksPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnAddFullTricksCallBack;

public class M002AddFullTricksDialog extends BaseDialog<M002AddFullTricksPresenter>
        implements OnAddFullTricksCallBack, View.OnClickListener {
    /**
     * Position codes, written in brackets at the start of the composed text.
     */
    private static final String PU = "PU";
    private static final String PD = "PD";
    private static final String PS = "PS";
    private TextView mTvAdd, mTvPS, mTvPU, mTvPD, mTvNameTrick;
    /**
     * Holds the last position toggle tapped; reset to PU on each showing.
     */
    private String statusChoose;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * True only after the nested dialog returned a non-empty name; without it, add composes
     * nothing.
     */
    private boolean isName;
    private ChipGroup cgFrom;
    private ChipGroup cgTo;
    /**
     * Text of the last chip tapped in each group; empty when no chip has been tapped since the
     * dialog was shown.
     */
    private String fromValue;
    private String toValue;
    /**
     * Created on the first tap of the name card and reused afterwards, so its dismiss listener is
     * attached only once.
     */
    private BaseDialog m002AddTricksDialog;
    /**
     * Reset to empty on each showing, so closing without add reports an empty string to the
     * activity.
     */
    private String fullTrick;

    public M002AddFullTricksDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m002_add_full_trick_dialog;
    }

    @Override
    protected M002AddFullTricksPresenter createPresenter() {
        return new M002AddFullTricksPresenter(this);
    }

    @Override
    protected void onShown() {
        fullTrick = "";
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Reports fullTrick on every hide, even when it is empty, before dismissing.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((HomeActivity) context).setFullTrickNameAddCur(fullTrick);
                    M002AddFullTricksDialog.this.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // The chips survive across showings because they are built in initView, so only the checks
        // and the captured values are cleared here.
        cgFrom.clearCheck();
        cgTo.clearCheck();
        fromValue = "";
        toValue = "";
        mTvNameTrick.setText("Click to choose trick");
        statusChoose = PU;
        // Background level 2 with white text marks the selected toggle, and level 1 with
        // button_skill text marks the others, matching onClick; PU is the default.
        mTvPU.getBackground().setLevel(2);
        mTvPU.setTextColor(context.getResources().getColor(R.color.white));
        mTvPD.getBackground().setLevel(1);
        mTvPD.setTextColor(context.getResources().getColor(R.color.button_skill));
        mTvPS.getBackground().setLevel(1);
        mTvPS.setTextColor(context.getResources().getColor(R.color.button_skill));
        isName = false;
        // Add stays disabled until addTrickName receives a non-empty name.
        setEnableAddButton(false);
    }

    @Override
    protected void initView() {
        CardView bottomSheetLayout = findViewById(R.id.ll_botom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        findViewById(R.id.cl_bottomsheet, this);
        mTvPD = findViewById(R.id.tv_pd, this);
        mTvPU = findViewById(R.id.tv_pu, this);
        mTvPS = findViewById(R.id.tv_ps, this);
        mTvAdd = findViewById(R.id.tv_filter, this);
        mTvNameTrick = findViewById(R.id.tv_add_trick);
        cgFrom = findViewById(R.id.cg_from);
        cgTo = findViewById(R.id.cg_to);

        // Both groups are filled from this same array.
        String[] values = CommonUtils.createTyleFromToTrick();
        // The child-count guard stops a second set of chips being added if initView runs again on
        // the same layout.
        if (cgFrom.getChildCount() == 0) {
            for (String value : values) {
                Chip chip = new Chip(this.context);
                chip.setText(value);
                chip.setTypeface(CommonUtils.getTypeface("fonts/MontserratAlternates-Regular.otf"));
                chip.setChipBackgroundColorResource(R.color.button_galery);
                chip.setHeight(30);
                chip.setChipCornerRadius(30);
                chip.setCloseIconVisible(false);
                chip.setCheckable(true);
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-checking after the click's own toggle keeps a tapped chip selected
                        // even on a second tap, and fromValue always holds the last chip tapped.
                        fromValue = value;
                        chip.setChecked(true);
                    }
                });
                cgFrom.addView(chip);
            }
        }

        if (cgTo.getChildCount() == 0) {
            for (String value : values) {
                Chip chip = new Chip(this.context);
                chip.setText(value);
                chip.setTypeface(CommonUtils.getTypeface("fonts/MontserratAlternates-Regular.otf"));
                chip.setChipBackgroundColorResource(R.color.button_galery);
                chip.setHeight(30);
                chip.setChipCornerRadius(30);
                chip.setCloseIconVisible(false);
                chip.setCheckable(true);
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same rule as the from group: the last chip tapped wins and stays
                        // checked.
                        toValue = value;
                        chip.setChecked(true);
                    }
                });
                cgTo.addView(chip);
            }
        }

        findViewById(R.id.cv_add_trick, this);

        customFont();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The three position cases only set statusChoose and restyle, so that exactly one
            // toggle shows level 2.
            case R.id.tv_pu:
                statusChoose = PU;
                mTvPD.getBackground().setLevel(1);
                mTvPD.setTextColor(context.getResources().getColor(R.color.button_skill));
                mTvPS.getBackground().setLevel(1);
                mTvPS.setTextColor(context.getResources().getColor(R.color.button_skill));
                mTvPU.getBackground().setLevel(2);
                mTvPU.setTextColor(context.getResources().getColor(R.color.white));
                break;

            case R.id.tv_pd:
                statusChoose = PD;
                mTvPD.getBackground().setLevel(2);
                mTvPD.setTextColor(context.getResources().getColor(R.color.white));
                mTvPU.getBackground().setLevel(1);
                mTvPU.setTextColor(context.getResources().getColor(R.color.button_skill));
                mTvPS.getBackground().setLevel(1);
                mTvPS.setTextColor(context.getResources().getColor(R.color.button_skill));
                break;

            case R.id.tv_ps:
                statusChoose = PS;
                mTvPS.getBackground().setLevel(2);
                mTvPS.setTextColor(context.getResources().getColor(R.color.white));
                mTvPU.getBackground().setLevel(1);
                mTvPU.setTextColor(context.getResources().getColor(R.color.button_skill));
                mTvPD.getBackground().setLevel(1);
                mTvPD.setTextColor(context.getResources().getColor(R.color.button_skill));
                break;

            // Without a name the method returns and the sheet stays open; with one it composes the
            // text and then falls through, with no break, into the hide case.
            case R.id.tv_filter:
                if (isName) {
                    // Add is disabled at once so that a second tap cannot recompose the text while
                    // the sheet is hiding.
                    mTvAdd.setClickable(false);
                    // Example: PD, name "X", from "A", to "B" gives "(PD) X A-B"; if to is empty
                    // or equal to from, the result is "(PD) X A"; with no from value, to is
                    // ignored and the result is "(PD) X".
                    fullTrick = "(" + statusChoose + ") " +
                            mTvNameTrick.getText().toString();
                    if (fromValue != null && !fromValue.isEmpty()) {
                        fullTrick = fullTrick + " " + fromValue;
                        if (toValue != null && !toValue.isEmpty() && !toValue.equals(fromValue)) {
                            fullTrick = fullTrick + "-" + toValue;
                        }
                    }
                } else return;

            case R.id.cl_bottomsheet:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;

            // Tapping the name card opens the picker; the chosen name comes back through
            // addTrickName.
            case R.id.cv_add_trick:
                if (m002AddTricksDialog == null) {
                    m002AddTricksDialog = new M002AddTricksDialog(context,
                            R.style.Animation_Design_BottomSheetDialog);
                    m002AddTricksDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            addTrickName();
                        }
                    });
                }

                // The isShowing check prevents showing the picker a second time on repeated taps.
                if (!m002AddTricksDialog.isShowing()) {
                    ((HomeActivity) context).showDialog(m002AddTricksDialog);
                }
                break;
        }
    }

    /**
     * The name travels through HomeActivity rather than a return value. An empty name leaves the
     * label, isName and add as they were, so a name picked earlier in the same showing stays in
     * effect.
     */
    private void addTrickName() {
        String trickName = ((HomeActivity) context).getTrickNameAddCur();
        if ("".equals(trickName)) {
            return;
        }
        mTvNameTrick.setText(trickName);
        isName = true;
        setEnableAddButton(true);
    }

    private void customFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf",
                findViewById(R.id.tv_filter),
                findViewById(R.id.tv_type),
                findViewById(R.id.tv_trick),
                findViewById(R.id.tv_from),
                findViewById(R.id.tv_to));

        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Medium.otf",
                findViewById(R.id.tv_pd),
                findViewById(R.id.tv_pu),
                findViewById(R.id.tv_ps),
                findViewById(R.id.tv_add_trick));

        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Light.otf",
                findViewById(R.id.tv_info));
    }

    /**
     * Enabled means level 2 with white text, disabled means level 1 with gray; focusable and
     * clickable follow the same flag, so a disabled add ignores taps.
     */
    private void setEnableAddButton(boolean isEnable) {
        if (isEnable) {
            mTvAdd.getBackground().setLevel(2);
            mTvAdd.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            mTvAdd.getBackground().setLevel(1);
            mTvAdd.setTextColor(context.getResources().getColor(R.color.gray));
        }
        mTvAdd.setFocusable(isEnable);
        mTvAdd.setClickable(isEnable);
    }
}
