/*
 * Marker view callback that declares nothing beyond the inherited empty-default hooks.
 */
package com.brasatix.penmodapp.view.event;

public interface OnShoppingCallBack extends OnCallBackToView {
}
