/*
 * Marker view callback with no members of its own beyond the base hooks.
 */
package com.brasatix.penmodapp.view.event;

public interface OnDetailMaterialCallBack extends OnCallBackToView {
}
