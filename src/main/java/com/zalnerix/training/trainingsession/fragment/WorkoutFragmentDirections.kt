/*
 * Builds the NavDirections that WorkoutFragment navigates with. Each function pairs a navigation
 * action id with a Bundle whose keys are the argument names its destination reads. The private
 * Directions class returns both unchanged.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData

/** Where WorkoutFragment goes: an exercise's details, or adding to or replacing in the workout. */
object WorkoutFragmentDirections {
    /**
     * The details data is stored under "workoutDetailsData"; bundleOf picks how to store it from
     * the value's runtime type.
     */
    fun navigateToWorkoutDetails(workoutDetailsData: WorkoutDetailsData): NavDirections =
        Directions(R.id.navigate_to_workout_details, bundleOf("workoutDetailsData" to workoutDetailsData))

    /**
     * The Int action and basicData go into one Bundle under "action" and "basicData".
     */
    fun actionToAddOrReplaceActivity(action: Int, basicData: AddOrReplaceBasicData): NavDirections =
        Directions(R.id.action_to_add_or_replace_activity, bundleOf("action" to action, "basicData" to basicData))

    /**
     * The same Bundle instance is returned on every getArguments call.
     */
    private class Directions(private val actionId: Int, private val arguments: Bundle) : NavDirections {
        override fun getActionId() = actionId
        override fun getArguments() = arguments
    }
}
