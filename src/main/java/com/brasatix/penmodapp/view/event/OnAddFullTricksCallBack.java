/*
 * Marker view callback; it inherits only the base hooks, which all default to empty.
 */
package com.brasatix.penmodapp.view.event;

public interface OnAddFullTricksCallBack extends OnCallBackToView{
}
