/*
 * View callback whose removeComboFromDB hook takes a Combo and does nothing unless overridden.
 */
package com.brasatix.penmodapp.view.event;

import com.brasatix.penmodapp.manager.entity.Combo;

public interface OnShowComboCallBack extends OnCallBackToView{
    default void removeComboFromDB(Combo deleteCombo){}
}
