package com.brasatix.penmodapp.presenter;

import android.content.Context;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.brasatix.penmodapp.manager.ModManager;
import com.brasatix.penmodapp.manager.entity.Combo;
import com.brasatix.penmodapp.manager.event.ActionExecuteDB;
import com.brasatix.penmodapp.view.event.OnCreateComboCallBack;

/**
 * Create-combo form: stores the new combo in the database.
 */
public class M002CreateComboPresenter extends BasePresenter<OnCreateComboCallBack> {

    public M002CreateComboPresenter(OnCreateComboCallBack view) {
        super(view);
    }

    /**
     * Stores a combo whose skills are the chips' texts joined by " / " in chip order, for example
     * "(PU) Charge T1 / (PD) Sonic 23". mod is 0 for DC and 1 for SC. The view gets insertOK with
     * the database result once the insert has run.
     */
    public void insertCombo(String id, String name, String date, ChipGroup tricks, int mod, Context context) {
        StringBuilder skills = new StringBuilder();
        for (int i = 0; i < tricks.getChildCount(); i++) {
            if (i > 0) {
                skills.append(" / ");
            }
            skills.append(((Chip) tricks.getChildAt(i)).getText().toString());
        }
        Combo combo = new Combo(id, name, date, skills.toString(), mod, null);
        ModManager.getInstance().insertCombo(new ActionExecuteDB<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                mView.insertOK(result);
            }
        }, combo);
    }
}
