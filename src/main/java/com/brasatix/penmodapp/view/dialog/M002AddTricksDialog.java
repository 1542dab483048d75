/*
 * Shows a bottom sheet that lets the user pick one skill from HomeActivity's skill list,
 * optionally narrowed by a row of type chips. initView binds the views and builds the chips once.
 * onShown relies on those bound fields: each time the dialog appears it resets the selection and
 * loads the full list into a fresh DemoSkillAdapter. Picking a skill and tapping outside the card
 * both move the sheet to the hidden state. The callback installed in onShown then hands nameTrick
 * to HomeActivity and dismisses the dialog.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.SkillAndSkillType;
import com.brasatix.penmodapp.presenter.M002AddTricksPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.adapter.DemoSkillAdapter;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnAddTricksCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class M002AddTricksDialog extends BaseDialog<M002AddTricksPresenter> implements OnAddTricksCallBack, View.OnClickListener, DemoSkillAdapter.OnClickSkillListener {
    private BottomSheetBehavior bottomSheetBehavior;
    private RecyclerView mRvAddTricks;
    private ChipGroup cgType;
    /**
     * Full, unfiltered skill list taken from HomeActivity on each showing. filterSkillAdd always
     * filters from this list, so switching chips never narrows an already filtered result.
     */
    private List<SkillAndSkillType> datas;
    /**
     * Name of the picked skill. It stays empty when the sheet is closed by tapping outside, so
     * HomeActivity then receives an empty string.
     */
    private String nameTrick = "";

    public M002AddTricksDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void customFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", findViewById(R.id.tv_add));
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Light.otf", findViewById(R.id.tv_info));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m002_add_tricks_dialog;
    }

    @Override
    protected M002AddTricksPresenter createPresenter() {
        return new M002AddTricksPresenter(this);
    }

    @Override
    protected void onShown() {
        // Resetting here keeps a pick from an earlier showing from being reported again after an
        // outside tap.
        nameTrick = "";
        cgType.clearCheck();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Both a skill tap and an outside tap end in this state, so the current name is
                // handed to HomeActivity before dismissal in either case.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((HomeActivity) context).setTrickNameAddCur(nameTrick);
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        datas = ((HomeActivity) context).getSkillList();
        // A new adapter on each showing replaces any list left filtered by a chip from the
        // previous showing, matching the cleared chip selection above.
        DemoSkillAdapter adapter = new DemoSkillAdapter(context, datas);
        adapter.setType(1);
        adapter.setOnClickSkillListener(this);
        mRvAddTricks.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        CardView cardView = findViewById(R.id.ll_botom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(cardView);
        findViewById(R.id.cl_bottomsheet, this);
        mRvAddTricks = findViewById(R.id.rv_add);
        CommonUtils.configDefaultRecycleView(15, 20, mRvAddTricks, context);
        cgType = findViewById(R.id.cg_type);
        // Chips are added only while the group is empty, so a second initView call does not
        // duplicate them.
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
                        filterSkillAdd(type);
                        // Forces the chip back on after the click, so tapping the already selected
                        // chip again leaves it selected instead of toggling it off.
                        chip.setChecked(true);
                    }
                });
                cgType.addView(chip);
            }
        }

        customFont();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_bottomsheet:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
        }
    }

    /**
     * Keeps only skills whose type equals the chip text exactly; a skill with a null type never
     * matches. The adapter's data is swapped in place rather than a new adapter being set.
     */
    private void filterSkillAdd(String type) {
        List<SkillAndSkillType> newDatas = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            SkillAndSkillType skill = datas.get(i);
            if (type.equals(skill.getSkillType())) {
                newDatas.add(skill);
            }
        }
        // Before onShown has installed an adapter there is nothing to update, and the filtered
        // list is dropped.
        if (mRvAddTricks.getAdapter() != null) {
            DemoSkillAdapter adapter = (DemoSkillAdapter) mRvAddTricks.getAdapter();
            adapter.setData(newDatas);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickSkill(SkillAndSkillType skill) {
        // The name is stored first because setting the hidden state triggers the callback that
        // reads it.
        nameTrick = skill.getName();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
