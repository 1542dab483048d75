package com.brasatix.penmodapp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.brasatix.penmodapp.view.event.OnMenuCallBack;

/**
 * Keeps the raw-resource id of the menu background video in the "MENU_SHARE_PREPRENCES" file.
 */
public class M001MenuPresenter extends BasePresenter<OnMenuCallBack> {
    private static final String MENU_SHARE_PREPRENCES = "MENU_SHARE_PREPRENCES";
    private static final String KEY_ID_BG_MENU = "KEY_ID_BG_MENU_SHARE_PREPRENCES";

    public M001MenuPresenter(OnMenuCallBack view) {
        super(view);
    }

    /**
     * Returns the saved background id, or 0 when none has been saved yet.
     */
    public int getIdMenu(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MENU_SHARE_PREPRENCES, Context.MODE_PRIVATE);
        return preferences.getInt(KEY_ID_BG_MENU, 0);
    }

    public void saveIdBgMenu(Context context, int id) {
        SharedPreferences preferences = context.getSharedPreferences(MENU_SHARE_PREPRENCES, Context.MODE_PRIVATE);
        preferences.edit().putInt(KEY_ID_BG_MENU, id).apply();
    }
}
