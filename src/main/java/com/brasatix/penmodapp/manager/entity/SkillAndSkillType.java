package com.brasatix.penmodapp.manager.entity;

/**
 * A skill row joined with its type: skillType is skill_type.name, returned by the queries under
 * that alias.
 */
public class SkillAndSkillType extends Skill {
    private String skillType;

    public SkillAndSkillType(int id, String name, int typeId, int level, String link, int isBasic, String skillType) {
        super(id, name, typeId, level, link, isBasic);
        this.skillType = skillType;
    }

    public String getSkillType() {
        return skillType;
    }
}
