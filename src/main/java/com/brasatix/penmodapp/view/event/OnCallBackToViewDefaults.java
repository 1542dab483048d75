package com.brasatix.penmodapp.view.event;

import android.view.View;

public final class OnCallBackToViewDefaults {
    /**
     * Static no-op bodies matching the interface defaults; the receiver is passed first.
     */
    public static void $default$handleClickSuggest(OnCallBackToView _this, View v, String text) {
    }

    public static void $default$hideLoading(OnCallBackToView _this) {
    }

    public static void $default$showLoading(OnCallBackToView _this) {
    }
}
