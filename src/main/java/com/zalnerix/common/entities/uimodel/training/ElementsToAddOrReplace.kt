/*
 * Groups the state for adding or replacing training elements: the exercise filter settings, the
 * loaded exercise list, the available activities and sports, and the current selection. The
 * replace methods refill the existing collections in place instead of swapping them. Anyone
 * holding those collection references therefore sees the new contents.
 */
package com.zalnerix.common.entities.uimodel.training

import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterList
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.api.training.addreplace.Sport

data class ElementsToAddOrReplace(
    val filterExerciseControl: FilterExerciseControl = FilterExerciseControl(),
    val exerciseList: ExercisesObjectiveFilterList = ExercisesObjectiveFilterList(),
    val activitiesAndSports: GetActivitiesAndSportsCenter =
        GetActivitiesAndSportsCenter(
            arrayListOf(),
            arrayListOf()
        ),
    val elementsSelectedToAddOrReplace: ElementsSelectedToAddOrReplace = ElementsSelectedToAddOrReplace(),

    ) {

    /**
     * Clears before adding, so the result holds only the given activities. An empty list leaves it
     * empty.
     */
    fun replaceActivities(activities: List<Activity>) {
        this.activitiesAndSports.activities.clear()
        this.activitiesAndSports.activities.addAll(activities)
    }

    fun replaceSports(sports: List<Sport>) {
        this.activitiesAndSports.sports.clear()
        this.activitiesAndSports.sports.addAll(sports)
    }

    fun replaceExerciseList(exerciseList: List<ExercisesObjectiveFilterItem>) {
        this.exerciseList.clear()
        this.exerciseList.addAll(exerciseList)
    }

}
