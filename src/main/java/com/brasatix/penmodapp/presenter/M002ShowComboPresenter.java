package com.brasatix.penmodapp.presenter;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brasatix.penmodapp.manager.ModManager;
import com.brasatix.penmodapp.manager.entity.Combo;
import com.brasatix.penmodapp.manager.event.ActionExecuteDB;
import com.brasatix.penmodapp.view.event.OnShowComboCallBack;

/**
 * Stored combos sheet: asks before a combo is removed, and deletes it from the database.
 */
public class M002ShowComboPresenter extends BasePresenter<OnShowComboCallBack> {

    public M002ShowComboPresenter(OnShowComboCallBack view) {
        super(view);
    }

    /**
     * Asks first; only the confirm button hands the combo to view.removeComboFromDB. Cancelling
     * keeps it.
     */
    public void removeCombo(Context context, Combo combo) {
        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        sDialog.setTitleText("Are you sure?")
                .setContentText("This combo will be removed.")
                .setConfirmText("Yes, remove it!")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        mView.removeComboFromDB(combo);
                    }
                })
                .setCancelable(true);
        sDialog.show();
    }

    /**
     * Deletes the combo's row; the view has already dropped it from its list.
     */
    public void deleteCombo(Combo combo) {
        ModManager.getInstance().deleteCombo(new ActionExecuteDB<Boolean>() {
            @Override
            public void onResult(Boolean result) {
            }
        }, combo);
    }
}
