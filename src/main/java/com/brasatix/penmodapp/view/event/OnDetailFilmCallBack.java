/*
 * Marker view callback that declares nothing beyond the inherited empty-default hooks.
 */
package com.brasatix.penmodapp.view.event;

public interface OnDetailFilmCallBack extends OnCallBackToView{
}
