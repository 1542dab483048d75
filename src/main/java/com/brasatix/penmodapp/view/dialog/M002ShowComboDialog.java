/*
 * Bottom-sheet dialog that lists the saved combos and lets the user open or delete one. On each
 * show it collapses the sheet, asks ModManager for all combos, and in the result callback keeps
 * the list in datas, passes it to HomeActivity and binds a new adapter. Tapping a combo makes it
 * the activity's current combo and shows a capture dialog that is created once and reused. A
 * remove request goes to the presenter; removeComboFromDB then deletes the combo, drops the
 * entries with the same id from datas and pushes the shorter list to both the activity and the
 * adapter. A background tap hides the sheet, and hiding dismisses it.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.ModManager;
import com.brasatix.penmodapp.manager.entity.Combo;
import com.brasatix.penmodapp.manager.event.ActionExecuteDB;
import com.brasatix.penmodapp.presenter.M002ShowComboPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.adapter.ShowComboAdapter;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnShowComboCallBack;

import java.util.ArrayList;
import java.util.List;

public class M002ShowComboDialog extends BaseDialog<M002ShowComboPresenter> implements OnShowComboCallBack, View.OnClickListener {

    private BottomSheetBehavior bottomSheetBehavior;
    private RecyclerView mRvCombo;
    /**
     * Set only when getAllCombo returns its result. removeComboFromDB loops over it, so the list
     * must have arrived before any removal.
     */
    private List<Combo> datas;
    /**
     * Created on the first combo tap and kept after that, so later taps reuse one capture dialog.
     */
    private BaseDialog m002CaptureComboDialog;

    public M002ShowComboDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m002_show_combo_dialog;
    }

    @Override
    protected M002ShowComboPresenter createPresenter() {
        return new M002ShowComboPresenter(this);
    }

    @Override
    protected void onShown() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // The result comes back through a callback, and a new adapter is built on every show, so
        // the list matches the stored combos at the time of that show.
        ModManager.getInstance().getAllCombo(new ActionExecuteDB<List<Combo>>() {
            @Override
            public void onResult(List<Combo> result) {
                datas = result;
                ((HomeActivity) context).setCombos(datas);
                ShowComboAdapter adapter = new ShowComboAdapter(context, datas);
                adapter.setOnClickComboListener(new ShowComboAdapter.OnClickComboListener() {
                    @Override
                    public void onClickCombo(Combo currentCombo) {
                        ((HomeActivity)context).setCombo(currentCombo);
                        if (m002CaptureComboDialog == null) {
                            m002CaptureComboDialog = new M002CaptureComboDialog(context);
                        }
                        // The isShowing check stops a second tap from asking the activity to show
                        // the capture dialog again while it is already open.
                        if (!m002CaptureComboDialog.isShowing()) {
                            ((HomeActivity) context).showDialog(m002CaptureComboDialog);
                        }
                    }

                    @Override
                    public void onRemoveCombo(Combo combo) {
                        // A removal goes through the presenter instead of changing the list here;
                        // the list is updated later, in removeComboFromDB.
                        presenter.removeCombo(context, combo);
                    }
                });
                mRvCombo.setAdapter(adapter);
            }
        });
    }

    @Override
    protected void initView() {
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.ll_botom_sheet));
        findViewById(R.id.cl_bottomsheet, this);
        mRvCombo = findViewById(R.id.rv_add);
        CommonUtils.configDefaultRecycleView(15, 20, mRvCombo, context);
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

    private void customFont() {
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", findViewById(R.id.tv_add));
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Light.otf", findViewById(R.id.tv_info));
    }

    @Override
    public void removeComboFromDB(Combo combo) {
        presenter.deleteCombo(combo);
        // Matches are gathered first and removed in one step, because removing from datas inside
        // the for-each loop would throw ConcurrentModificationException.
        List<Combo> combosToRemove = new ArrayList<>();
        for (Combo stored : datas) {
            // Combos are matched by id through equals, so every stored combo must have a non-null
            // id.
            if (stored.getId().equals(combo.getId())) {
                combosToRemove.add(combo);
            }
        }
        datas.removeAll(combosToRemove);
        ((HomeActivity) context).setCombos(datas);
        // The existing adapter is given the shortened list and refreshed in place, so the deleted
        // row disappears without building a new adapter.
        if (mRvCombo.getAdapter()!=null) {
            ShowComboAdapter comboAdapter = (ShowComboAdapter) mRvCombo.getAdapter();
            comboAdapter.setData(datas);
            comboAdapter.notifyDataSetChanged();
        }
    }
}
