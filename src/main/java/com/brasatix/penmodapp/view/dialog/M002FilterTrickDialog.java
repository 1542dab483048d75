/*
 * Collects trick filter criteria in a bottom sheet: a skill type from chips, a level from a 0 to 5
 * fluid slider and a name from a text field. On each showing, onShown resets the three pending
 * values and their controls, builds the type chips the first time, and wires the slider listeners.
 * The chip and slider listeners write into filterType and filterLevel. Only the filter button
 * copies the values to HomeActivity before hiding the sheet. Reaching the hidden state, whether
 * through a button or an outside tap, dismisses the dialog.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.presenter.M002FilterTrickPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnFilterTrickCallBack;
import com.ramotion.fluidslider.FluidSlider;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class M002FilterTrickDialog extends BaseDialog<M002FilterTrickPresenter> implements OnFilterTrickCallBack, View.OnClickListener {
    private BottomSheetBehavior bottomSheetBehavior;
    private RecyclerView mRvAddFilm;
    private ChipGroup cgType;
    private EditText mEdtName;
    private FluidSlider fsLevel;
    /**
     * total is computed once from the initial min and max, so changing either later also requires
     * updating total. With 0 and 5, total is 5.
     */
    private int min = 0, max = 5, total = max - min;
    /**
     * Pending filter values, reset to an empty type, level 0 and an empty name on each showing.
     * They reach HomeActivity only through the filter button.
     */
    private String filterType = "";
    private int filterLevel = 0;
    private String filterName = "";
    private List<FilmEntity> datas;

    public M002FilterTrickDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void customFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", findViewById(R.id.tv_filter), findViewById(R.id.tv_type), findViewById(R.id.tv_level), findViewById(R.id.tv_name));
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Light.otf", findViewById(R.id.tv_info));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m002_filter_trick_dialog;
    }

    @Override
    protected M002FilterTrickPresenter createPresenter() {
        return new M002FilterTrickPresenter(this);
    }

    @Override
    protected void onShown() {
        filterType = "";
        filterLevel = 0;
        filterName = "";
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Hiding only dismisses here. Applying the filter happens in onClick before the
                // sheet is hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // Chips are built on the first showing only, from the types in HomeActivity's skill list,
        // and reused on later showings.
        if (cgType.getChildCount() == 0) {
            List<String> types = Arrays.asList(CommonUtils.getDataType(((HomeActivity) context).getSkillList()));
            for (final String type : types) {
                final Chip chip = new Chip(context);
                chip.setText(type);
                chip.setTypeface(CommonUtils.getTypeface("fonts/MontserratAlternates-Regular.otf"));
                chip.setChipBackgroundColorResource(R.color.button_galery);
                chip.setHeight(30);
                chip.setChipCornerRadius(30f);
                chip.setCloseIconVisible(false);
                chip.setCheckable(true);
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterType = type;
                        // Forces the chip back on after the click, so a repeated tap keeps it
                        // checked and filterType stays in step with the visible selection.
                        chip.setChecked(true);
                    }
                });
                cgType.addView(chip);
            }
        }
        // Clears the visible chip selection to match filterType being reset above.
        cgType.clearCheck();
        fsLevel.setEndTrackingListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The level is read only when the user releases the slider, truncated toward zero.
                // For example, position 0.62 gives (int)(0 + 5 * 0.62) = 3, and only a full 1.0
                // gives 5.
                filterLevel = (int) (min + total * fsLevel.getPosition());
                return Unit.INSTANCE;
            }
        });
        fsLevel.setPositionListener(position -> {
            // Uses the same mapping as the release listener, so the bubble shows the level that
            // releasing would store.
            String value = String.valueOf((int) (min + total * position));
            fsLevel.setBubbleText(value);
            return Unit.INSTANCE;
        });
        // Moves the slider back to the start so it agrees with filterLevel being reset to 0.
        fsLevel.setPosition(0);
        fsLevel.setStartText(String.valueOf(min));
        fsLevel.setEndText(String.valueOf(max));
        mEdtName.setText("");
        mEdtName.clearFocus();
    }

    @Override
    protected void initView() {
        CardView cardView = findViewById(R.id.ll_botom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(cardView);
        findViewById(R.id.cl_bottomsheet, this);
        findViewById(R.id.tv_filter, this);
        cgType = findViewById(R.id.cg_type);
        fsLevel = findViewById(R.id.fluidSlider);
        mEdtName = findViewById(R.id.edt_name);
        customFont();
        mEdtName.setTypeface(CommonUtils.getTypeface("fonts/MontserratAlternates-Regular.otf"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // An outside tap closes the sheet without applying anything, leaving HomeActivity's
            // filter unchanged.
            case R.id.cl_bottomsheet:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.tv_filter:
                // The name is read only here, so text typed is applied only when the filter button
                // is pressed. The level stays 0 unless the slider was released at least once
                // during this showing.
                filterName = mEdtName.getText().toString();
                ((HomeActivity) context).setTypeFilter(filterType);
                ((HomeActivity) context).setLevelFilter(filterLevel);
                ((HomeActivity) context).setNameFilter(filterName);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
        }
    }
}
