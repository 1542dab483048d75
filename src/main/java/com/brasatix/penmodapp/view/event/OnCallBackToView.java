/*
 * Base view callback; each hook has an empty default, so implementers override only the ones they
 * need.
 */
package com.brasatix.penmodapp.view.event;

import android.view.View;

public interface OnCallBackToView {

    default void showLoading(){}

    default void hideLoading(){}

    default void handleClickSuggest(View v, String text){}
}
