package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.manager.entity.SkillAndSkillType;
import com.brasatix.penmodapp.view.event.OnDetailSkillCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic or advanced trick list: filters the tricks by type, level and name.
 */
public class M002DetailSkillPresenter extends BasePresenter<OnDetailSkillCallBack> {

    public M002DetailSkillPresenter(OnDetailSkillCallBack view) {
        super(view);
    }

    /**
     * Keeps the skills of the given type, of exactly the given level and whose name contains the
     * given name in any case. Each filter applies only when set: an empty type or name, or a level
     * of 0, keeps every skill for that filter. The list order is kept.
     */
    public List<SkillAndSkillType> filterData(List<SkillAndSkillType> skillList, String type, int level,
                                              String name) {
        List<SkillAndSkillType> res = new ArrayList<>();
        for (SkillAndSkillType skill : skillList) {
            if (type != null && !type.isEmpty() && !type.equals(skill.getSkillType())) {
                continue;
            }
            if (level > 0 && skill.getLevel() != level) {
                continue;
            }
            if (name != null && !name.isEmpty()
                    && !skill.getName().toLowerCase().contains(name.toLowerCase())) {
                continue;
            }
            res.add(skill);
        }
        return res;
    }
}
