/*
 * Marker view callback that adds nothing to the base loading and suggestion hooks.
 */
package com.brasatix.penmodapp.view.event;

public interface OnAboutUsCallBack extends OnCallBackToView{
}
