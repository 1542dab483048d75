package com.brasatix.penmodapp.view.event;

public final class OnCreateComboCallBackDefaults {
    /**
     * Static no-op body for insertOK; the receiver is passed as _this.
     */
    public static void $default$insertOK(OnCreateComboCallBack _this, Boolean insert) {
    }
}
