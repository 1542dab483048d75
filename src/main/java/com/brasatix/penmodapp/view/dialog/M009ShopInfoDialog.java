/*
 * Shows static shop information in a bottom sheet, with custom fonts on its text views. It closes
 * the same way as the notification sheet: onShown collapses the sheet and installs a callback that
 * dismisses the dialog once the sheet reaches STATE_HIDDEN, and a tap on the background sets that
 * state. initView expands the sheet first, then onShown sets it to collapsed. No data is loaded;
 * the presenter is only created for the base class.
 */
package com.brasatix.penmodapp.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.presenter.M002NotifiPresenter;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.event.OnNotifiCallBack;

public class M009ShopInfoDialog extends BaseDialog<M002NotifiPresenter> implements OnNotifiCallBack, View.OnClickListener{
    private BottomSheetBehavior bottomSheetBehavior;

    public M009ShopInfoDialog(Context context, int themeResId){
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m009_shop_info_dialog;
    }

    @Override
    protected M002NotifiPresenter createPresenter() {
        return new M002NotifiPresenter(this);
    }

    @Override
    protected void onShown() {
        // Each show begins collapsed, replacing the expanded state set in initView.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the hidden state closes the dialog; collapsing or expanding leaves it open.
                if(newState == BottomSheetBehavior.STATE_HIDDEN){
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    @Override
    protected void initView() {
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.ll_botom_sheet));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        findViewById(R.id.cl_bottomsheet,this);
        customFont();
    }

    private void customFont() {
        // Bold for the two header lines, regular for the seven content lines, light for tv_info
        // and light italic for tv_ps.
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf",
                findViewById(R.id.tv_type), findViewById(R.id.tv_combo));

        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf",
                findViewById(R.id.tv_content), findViewById(R.id.tv_content2),
                findViewById(R.id.tv_content3), findViewById(R.id.tv_content4),
                findViewById(R.id.tv_content5), findViewById(R.id.tv_content6),
                findViewById(R.id.tv_content7));

        CommonUtils.setFontToTextView("fonts/MontserratAlternates-Light.otf",
                findViewById(R.id.tv_info));
        CommonUtils.setFontToTextView("fonts/MontserratAlternates-LightItalic.otf",
                findViewById(R.id.tv_ps));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cl_bottomsheet:
                // Hides the sheet instead of dismissing directly, so the close runs through the
                // state callback set in onShown.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
        }
    }
}
