package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.view.event.OnDetailSkillDialogCallBack;

/**
 * Skill video dialog; the skill comes from HomeActivity.
 */
public class M002DetailSkillDialogPresenter extends BasePresenter<OnDetailSkillDialogCallBack> {

    public M002DetailSkillDialogPresenter(OnDetailSkillDialogCallBack view) {
        super(view);
    }
}
