/*
 * Reads skill types and skills; the skill queries join skill_type so that rows map onto
 * SkillAndSkillType.
 */
package com.brasatix.penmodapp.manager.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.brasatix.penmodapp.manager.entity.SkillAndSkillType;
import com.brasatix.penmodapp.manager.entity.SkillType;

import java.util.List;

/**
 * Skill reads. Skills come with their type's name as skillType.
 */
@Dao
public interface SkillDao {
    @Query("select * from skill_type")
    List<SkillType> getSkillTypes();

    /**
     * The inner join leaves out any skill whose type_id matches no skill_type row.
     */
    @Query("select skill.*, skill_type.name as skillType from skill inner join skill_type on skill.type_id = skill_type.id")
    List<SkillAndSkillType> getSkills();

    /**
     * Looks the row up by the skill's own id, not its type; Room returns null when no row matches.
     */
    @Query("select skill.*, skill_type.name as skillType from skill inner join skill_type on skill.type_id = skill_type.id where skill.id = :id")
    SkillAndSkillType getSkill(int id);
}
