/*
 * Reads material types and materials; both material queries join material_type, so each row
 * arrives as a Material with its type name filled in.
 */
package com.brasatix.penmodapp.manager.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.brasatix.penmodapp.manager.entity.Material;
import com.brasatix.penmodapp.manager.entity.MaterialType;

import java.util.List;

/**
 * Material reads. Materials come with their type's name as materialType.
 */
@Dao
public interface MaterialDao {
    @Query("select * from material_type")
    List<MaterialType> getMaterialTypes();

    /**
     * An inner join, so a material whose type_id has no material_type row is left out.
     */
    @Query("select material.*, material_type.name as materialType from material inner join material_type on material.type_id = material_type.id")
    List<Material> getMaterials();

    /**
     * Filters on the type's id, which the join makes equal to material.type_id.
     */
    @Query("select material.*, material_type.name as materialType from material inner join material_type on material.type_id = material_type.id where material_type.id = :type")
    List<Material> getMaterialsByTypeID(int type);
}
