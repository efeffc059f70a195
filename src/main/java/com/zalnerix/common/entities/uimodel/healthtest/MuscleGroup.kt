/*
 * Lists the muscle groups that can be measured, each tied to a string resource id for its
 * displayed label.
 */
package com.zalnerix.common.entities.uimodel.healthtest

import com.proyecto.clubnataciobarcelona.R

enum class MuscleGroup(var resourceName: Int) {
    CHEST(R.string.txt_muscle_group_chest) ,
    WAIST(R.string.txt_muscle_group_waist) ,
    NECK(R.string.txt_muscle_group_neck) ,
    BACK(R.string.txt_muscle_group_back) ,
    LEGS(R.string.txt_muscle_group_legs) ,
    SHOULDER(R.string.txt_muscle_group_shoulder),
    ARM(R.string.txt_muscle_group_arm)
}
