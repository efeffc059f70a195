/*
 * Holds the exercises, sports and activities picked so far. All three start as empty lists, and
 * the sports and activities references can be reassigned.
 */
package com.zalnerix.common.entities.uimodel.training

import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport
import java.util.ArrayList

data class ElementsSelectedToAddOrReplace(
    val exercisesSelected: ArrayList<ExercisesObjectiveFilterItem> = arrayListOf(),
    var sportsSelected: ArrayList<Sport> = arrayListOf(),
    var activitiesSelected: ArrayList<Activity> = arrayListOf(),
)
