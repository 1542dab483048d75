/*
 * View callback whose insertOK hook takes the insert outcome and does nothing unless overridden.
 */
package com.brasatix.penmodapp.view.event;

public interface OnCreateComboCallBack extends OnCallBackToView{
    default void insertOK(Boolean insert){}
}
