/*
 * Marker view callback that relies solely on the inherited do-nothing default hooks.
 */
package com.brasatix.penmodapp.view.event;

public interface OnHomeCallBack extends OnCallBackToView{
}
