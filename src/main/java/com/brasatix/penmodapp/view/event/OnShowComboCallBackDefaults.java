package com.brasatix.penmodapp.view.event;

import com.brasatix.penmodapp.manager.entity.Combo;

public final class OnShowComboCallBackDefaults {
    /**
     * Static no-op body for removeComboFromDB; the receiver is passed first.
     */
    public static void $default$removeComboFromDB(OnShowComboCallBack _this, Combo deleteCombo) {
    }
}
